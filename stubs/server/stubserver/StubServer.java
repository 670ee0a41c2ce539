// Replacement for the app's backend (the ASP.NET .ashx handlers behind Constant.ip / Constant.ipimg),
// which can't be had. Used by the tests and the start command: a small HTTP server on 127.0.0.1
// that speaks the protocol in protocol.md, keeps its state in memory (State) and serves files.
package stubserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;

public class StubServer {
	final File seedFile, filesDir;
	File uploadDir;
	State state;
	private HttpServer http;
	private ExecutorService pool;
	private final AtomicInteger inFlight = new AtomicInteger();
	private final List<String> log = new ArrayList<>();
	private int uploads;

	public StubServer(File seed) {
		seedFile = seed;
		filesDir = new File(seed.getAbsoluteFile().getParentFile(), "files");
		state = new State(this);
		reset();
	}

	public void start() throws IOException {
		http = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 16);
		pool = Executors.newFixedThreadPool(4);
		http.setExecutor(pool);
		http.createContext("/", this::handle);
		http.start();
	}

	public String baseUrl() {
		return "http://127.0.0.1:" + (http == null ? 0 : http.getAddress().getPort());
	}

	public void stop() {
		if (http != null) http.stop(0);
		if (pool != null) pool.shutdownNow();
		http = null;
		deleteTree(uploadDir);
	}

	private static void deleteTree(File f) {
		File[] in = f == null ? null : f.listFiles();
		for (int i = 0; in != null && i < in.length; i++) deleteTree(in[i]);
		if (f != null) f.delete();
	}

	/** 回到种子数据的状态：用户、上传的文件、日志…… */
	public synchronized void reset() {
		try {
			deleteTree(uploadDir);
			uploadDir = Files.createTempDirectory("stub-uploads").toFile();
			state.load(new String(Files.readAllBytes(seedFile.toPath()), StandardCharsets.UTF_8));
		} catch (Exception e) {
			throw new IllegalStateException("cannot load seed " + seedFile, e);
		}
		log.clear();
		uploads = 0;
	}

	public synchronized List<String> drainLog() {
		List<String> out = new ArrayList<>(log);
		log.clear();
		return out;
	}

	public synchronized String lastCaptcha(String phone) {
		return state.lastCaptcha.get(phone);
	}

	public synchronized void setVersion(String version) {
		State.put(state.version, "Version", version);
	}

	public synchronized void setNotification(String html) {
		state.notification = html == null ? "" : html;
	}

	public synchronized int issueCards() {
		try {
			return state.prizes.issueCards();
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
	}

	public int inFlight() {
		return inFlight.get();
	}

	synchronized void log(String line) {
		log.add(line);
	}

	public static void main(String[] args) throws Exception {
		StubServer s = new StubServer(new File(args.length > 0 ? args[0] : "stubs/server/seed.json"));
		s.start();
		System.out.println(s.baseUrl());
		while (true) {
			for (String l : s.drainLog()) System.out.println(l);
			Thread.sleep(200);
		}
	}

	// ---- HTTP ----

	/** An answer: status, content type, bytes. */
	private static class Reply {
		final int code;
		final String type;
		final byte[] data;

		Reply(int code, String type, byte[] data) {
			this.code = code;
			this.type = type;
			this.data = data;
		}

		Reply(String type, String text) {
			this(200, type, text.getBytes(StandardCharsets.UTF_8));
		}
	}

	private void handle(HttpExchange ex) throws IOException {
		inFlight.incrementAndGet();
		Reply r;
		try {
			r = route(ex);
		} catch (Exception e) {
			e.printStackTrace();
			r = new Reply("application/json; charset=utf-8", State.err("服务器内部错误").toString());
		} finally {
			inFlight.decrementAndGet(); // 回答发出之前就不再算“处理中”
		}
		try {
			ex.getResponseHeaders().set("Content-Type", r.type);
			ex.sendResponseHeaders(r.code, r.data.length == 0 ? -1 : r.data.length);
			ex.getResponseBody().write(r.data);
		} finally {
			ex.close();
		}
	}

	private Reply route(HttpExchange ex) throws Exception {
		String path = ex.getRequestURI().getPath();
		byte[] body = readAll(ex.getRequestBody());
		String lower = path.toLowerCase();
		if (lower.endsWith("imgup.ashx")) return upload(ex, lower, body);
		if (lower.endsWith("sharepost_handler.ashx")) {
			String q = ex.getRequestURI().getRawQuery();
			synchronized (this) {
				return new Reply("text/html; charset=utf-8", state.posts.sharePage(q == null ? "" : q.replaceAll(".*postid=([0-9]*).*", "$1")));
			}
		}
		if (lower.endsWith(".ashx")) {
			String in = field(ex.getRequestURI().getRawQuery());
			if (in == null) in = field(new String(body, StandardCharsets.UTF_8));
			synchronized (this) {
				return new Reply("application/json; charset=utf-8", state.act(path.substring(path.lastIndexOf('/') + 1), in));
			}
		}
		if (lower.endsWith("/retrievenotificationbyfcode/001.html")) {
			synchronized (this) {
				log("notification page read (" + (state.notification.isEmpty() ? "empty" : state.notification.length() + " chars") + ")");
				return new Reply("text/html; charset=utf-8", state.notification);
			}
		}
		return serveFile(path);
	}

	/** The inData / InData field of a form body or a query string, decoded; null if absent. */
	static String field(String form) {
		if (form == null) return null;
		for (String kv : form.split("&")) {
			int i = kv.indexOf('=');
			if (i > 0 && kv.substring(0, i).equalsIgnoreCase("indata")) {
				String v = kv.substring(i + 1);
				try {
					return URLDecoder.decode(v, "UTF-8");
				} catch (Exception e) {
					return v;
				}
			}
		}
		return null;
	}

	private Reply serveFile(String path) throws IOException {
		File f = null;
		if (!path.contains("..")) {
			f = new File(uploadDir, path);
			if (!f.isFile()) f = new File(filesDir, path);
		}
		if (f == null || !f.isFile()) {
			log("GET " + path + " (not found)");
			return new Reply(404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
		}
		String n = f.getName().toLowerCase();
		String type = n.endsWith(".png") ? "image/png" : n.endsWith(".jpg") ? "image/jpeg"
				: n.endsWith(".html") ? "text/html; charset=utf-8" : n.endsWith(".mp3") ? "audio/mpeg"
				: n.endsWith(".mp4") ? "video/mp4" : n.endsWith(".apk") ? "application/vnd.android.package-archive"
				: "application/octet-stream";
		if (n.endsWith(".apk")) log("update package downloaded: " + path);
		return new Reply(200, type, Files.readAllBytes(f.toPath()));
	}

	// ---- uploads (multipart/form-data, file part "Filedata") ----

	private Reply upload(HttpExchange ex, String path, byte[] body) throws IOException {
		byte[] data = filePart(ex.getRequestHeaders().getFirst("Content-Type"), body);
		String name, dir, answer;
		synchronized (this) {
			uploads++;
			if (path.endsWith("/handler/imgup.ashx")) { // 资料图片：按请求头 Filename 保存
				String q = ex.getRequestURI().getQuery();
				String h = ex.getRequestHeaders().getFirst("Filename");
				name = State.fileName(h == null || h.isEmpty() ? "img" + uploads + ".png" : h);
				dir = "user";
				save(dir, name, data);
				answer = State.put(State.ok("上传成功"), "InputAndOutPut", baseUrl() + "/upload/user/" + name).toString();
				log("upload " + name + " (" + data.length + " bytes) for " + (q == null ? "?" : q));
			} else { // 帖子/评论图片、头像：新文件名，回答文件地址
				dir = path.endsWith("postimgup.ashx") ? "post" : "head";
				name = dir + uploads + "_" + System.currentTimeMillis() + ".png";
				save(dir, name, data);
				answer = baseUrl() + "/upload/" + dir + "/" + name;
				log("upload " + dir + " picture " + name + " (" + data.length + " bytes)");
			}
		}
		return new Reply("text/plain; charset=utf-8", answer);
	}

	private void save(String dir, String name, byte[] data) throws IOException {
		File d = new File(uploadDir, "upload/" + dir);
		d.mkdirs();
		Files.write(new File(d, name).toPath(), data);
	}

	/** The bytes of the part named Filedata (or the first file part; or the whole body if not multipart). */
	static byte[] filePart(String contentType, byte[] body) {
		int b = contentType == null ? -1 : contentType.indexOf("boundary=");
		if (b < 0) return body;
		String boundary = contentType.substring(b + 9).split(";")[0].trim().replace("\"", "");
		byte[] sep = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
		byte[] first = null;
		int pos = indexOf(body, sep, 0);
		while (pos >= 0) {
			int start = pos + sep.length + 2; // after CRLF
			int next = indexOf(body, sep, start);
			if (next < 0) break;
			int headEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
			if (headEnd > 0 && headEnd < next) {
				String head = new String(body, start, headEnd - start, StandardCharsets.UTF_8);
				int end = Math.max(headEnd + 4, next - 2); // strip the CRLF before the boundary
				byte[] part = java.util.Arrays.copyOfRange(body, headEnd + 4, end);
				if (head.contains("name=\"Filedata\"")) return part;
				if (first == null && head.contains("filename=")) first = part;
			}
			pos = next;
		}
		return first != null ? first : body;
	}

	private static int indexOf(byte[] a, byte[] p, int from) {
		outer:
		for (int i = Math.max(from, 0); i <= a.length - p.length; i++) {
			for (int j = 0; j < p.length; j++) if (a[i + j] != p[j]) continue outer;
			return i;
		}
		return -1;
	}

	private static byte[] readAll(InputStream in) throws IOException {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		byte[] buf = new byte[8192];
		for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
		return out.toByteArray();
	}
}
