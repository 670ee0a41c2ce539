package com.ixletec.car.jobs;

import static org.junit.Assert.assertTrue;

import com.ixletec.car.Console;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Jobs run as a user runs them: through the console driver, against the replacement server. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

	/**
	 * Registrations, codes, likes and points from one test must not leak into the next.
	 */
	@Before
	public void freshServer() {
		Console.server().reset();
	}

	/** Asserts that the printed screen holds every one of the texts, and returns it. */
	static String expect(String screen, String... texts) {
		// Texts are checked in order. A failure prints the whole screen.
		for (String t : texts) {
			assertTrue("expected \"" + t + "\" in:\n" + screen, screen.contains(t));
		}
		return screen;
	}
}
