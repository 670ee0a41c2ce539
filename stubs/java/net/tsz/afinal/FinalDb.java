/*
 * Small replacement for afinal's FinalDb (the library can't be had here): save() stores an
 * object's public fields as one row of a SQLite table named after its class.
 */
package net.tsz.afinal;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;

public class FinalDb {

	private final SQLiteDatabase db;

	private FinalDb(Context context) {
		db = context.openOrCreateDatabase("afinal.db", Context.MODE_PRIVATE, null);
	}

	public static FinalDb create(Context context) {
		return new FinalDb(context);
	}

	public void save(Object entity) {
		ArrayList<String> names = new ArrayList<String>();
		ArrayList<Object> values = new ArrayList<Object>();
		try {
			for (Field field : entity.getClass().getFields()) {
				if (!Modifier.isStatic(field.getModifiers())) {
					names.add(field.getName());
					values.add(field.get(entity));
				}
			}
		} catch (IllegalAccessException e) {
			throw new RuntimeException(e);
		}
		// Simple class name; afinal names the table by the full class name, dots as underscores.
		String table = entity.getClass().getSimpleName();
		StringBuilder columns = new StringBuilder();
		StringBuilder marks = new StringBuilder();
		for (int i = 0; i < names.size(); i++) {
			columns.append(i == 0 ? "" : ",").append(names.get(i));
			marks.append(i == 0 ? "?" : ",?");
		}
		db.execSQL("CREATE TABLE IF NOT EXISTS " + table + " (" + columns + ")");
		db.execSQL("INSERT INTO " + table + " (" + columns + ") VALUES (" + marks + ")", values.toArray());
	}
}
