package com.main.android.net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.os.Looper;

import com.ixletec.car.net.NetHeaderHelper;
import com.ixletec.car.net.parser.UserInfoParser;
import com.sun.net.httpserver.HttpServer;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.util.HashMap;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

/** The framework's request path: DataRequestTask, ApacheNetworkWrapper, a parser, the helper's callback. */
@RunWith(RobolectricTestRunner.class)
public class DataRequestTaskTest {

	@Test
	public void postsTheFormFieldAndHandsTheParsedReplyToTheHelper() throws Exception {
		final String[] body = new String[1];
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/", exchange -> {
			body[0] = URLDecoder.decode(new String(exchange.getRequestBody().readAllBytes(), "UTF-8"), "UTF-8");
			byte[] reply = "{'Result':true,'UserEntity':{'USERID':'7','SIGNLASTGIFT':5,'HEADERURL':'h'}}".getBytes("UTF-8");
			exchange.sendResponseHeaders(200, reply.length);
			try (OutputStream out = exchange.getResponseBody()) { out.write(reply); }
		});
		server.start();
		try {
			Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
			final Object[] result = new Object[1];
			final String url = "http://127.0.0.1:" + server.getAddress().getPort() + "/h.ashx";
			ConnectNetHelper helper = new ConnectNetHelper(NetHeaderHelper.getInstance(), activity) {
				public String initServerUrl() { return url; }
				public HashMap<String, String> initParameter() {
					HashMap<String, String> map = new HashMap<String, String>();
					map.put("inData", "{'ActionName':'X'}");
					return map;
				}
				public Object initParser() { return new UserInfoParser(); }
				public void requestSuccess(Object obj) { result[0] = obj; }
			};
			new DataRequestTask(activity, helper).execute(4, helper.initParameter(), helper.initParser(), url, null);
			for (int i = 0; i < 500 && result[0] == null; i++) {
				Shadows.shadowOf(Looper.getMainLooper()).idle();
				Thread.sleep(10);
			}
			assertEquals("inData={'ActionName':'X'}", body[0]);
			UserInfoParser parser = (UserInfoParser) result[0];
			assertTrue(parser.bean.Result);
			assertEquals("7", parser.bean.USERID);
		} finally {
			server.stop(0);
		}
	}
}
