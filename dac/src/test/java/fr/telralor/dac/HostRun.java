/*
 * Starts the console host as a separate Java process in a given folder, with the plug-in's
 * compiled code on its command line. It writes the whole script to the host's standard input and
 * keeps everything the host prints. ARENA and GAME give tests a ready arena or a started game to
 * build on. has, hasNot and hasTimes check the printed text, and config reads the config.yml left
 * in that folder.
 */
package fr.telralor.dac;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import fr.telralor.dac.main.Main;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

// Runs the console host with the plug-in in a folder of its own, as a user types the lines.
final class HostRun {

	// An operator sets up an open arena: a pool at y 50 with a one-block hole walled in stone at
	// 5 50 0, and a sign at 5 64 5.
	static final String ARENA = "join Admin op\nAdmin /dac create Arena\n"
			+ "fill -2 50 -2 2 50 2 WATER\nfill 4 50 -1 6 50 1 STONE\nblock 5 50 0 WATER\n"
			+ "Admin move 0 40 0\nAdmin /dac set death Arena\nAdmin move 0 55 0\nAdmin /dac set pool Arena\n"
			+ "Admin move 0 70 0\nAdmin /dac set diving Arena\n"
			+ "sign 5 64 5 -!!-|Arena|Arena|-!!-\nAdmin click 5 64 5\nAdmin /dac open Arena\n";
	// Alex and Bob join; the countdown ends and Bob dives first.
	static final String GAME = ARENA + "join Alex\njoin Bob\nAlex click 5 64 5\nBob click 5 64 5\nwait 36\n";

	final File dir;
	final String out;

	private HostRun(File dir, String out) {
		this.dir = dir;
		this.out = out;
	}

	static HostRun run(String lines) throws Exception {
		// A fresh temporary folder for each run keeps configs from leaking between tests; the
		// other overload lets a test reuse or seed a folder.
		return run(Files.createTempDirectory("dac").toFile(), lines);
	}

	static HostRun run(File dir, String lines) throws Exception {
		// Main's code source, a classes folder or a jar, is what the host loads as the plug-in.
		String plugin = new File(Main.class.getProtectionDomain().getCodeSource().getLocation().toURI()).getPath();
		// The Surefire test class path is preferred when set, so the child process can load the
		// host and the Bukkit classes; otherwise this JVM's class path is used.
		Process host = new ProcessBuilder(new File(System.getProperty("java.home"), "bin/java").getPath(), "-cp",
				System.getProperty("surefire.test.class.path", System.getProperty("java.class.path")), "host.Host", plugin)
				.directory(dir).redirectErrorStream(true).start();
		// Closing the input after the script makes the host's readLine return null, which ends its
		// loop even when the script has no stop line.
		try(OutputStream in = host.getOutputStream()) {
			in.write(lines.getBytes(StandardCharsets.UTF_8));
		}
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		// Output is read to the end before waitFor. With stderr merged, stack traces land in the
		// same text, which the Exception check below relies on.
		try(InputStream printed = host.getInputStream()) {
			byte[] buffer = new byte[8192];
			for(int n = printed.read(buffer); n != -1; n = printed.read(buffer))
				out.write(buffer, 0, n);
		}
		host.waitFor();
		HostRun run = new HostRun(dir, new String(out.toByteArray(), StandardCharsets.UTF_8));
		run.hasNot("Exception");
		run.hasNot("broadcast: null");
		return run;
	}

	String config() throws Exception {
		return new String(Files.readAllBytes(new File(dir, "plugins/DAC/config.yml").toPath()), StandardCharsets.UTF_8);
	}

	void has(String... expected) {
		for(String text : expected)
			assertTrue("no «" + text + "» in:\n" + out, out.contains(text));
	}

	void hasNot(String text) {
		assertFalse("«" + text + "» in:\n" + out, out.contains(text));
	}

	void hasTimes(int times, String text) {
		// A limit of -1 keeps trailing empty pieces, so pieces minus one counts the occurrences:
		// "a,b," split on "," gives 3 pieces, so 2 matches.
		assertEquals(out, times, out.split(java.util.regex.Pattern.quote(text), -1).length - 1);
	}
}
