/*
 * Checks that the aapt2 tool gives each resource the same ID as the constants in R. It compiles
 * and links the resources into a text symbol file, rebuilds the same lines by reflection over R's
 * nested classes, and compares the two as sets.
 */
package com.draremex.diudiudiu;

import static org.junit.Assert.assertEquals;

import java.lang.reflect.Field;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.HashSet;
import java.util.Set;
import org.junit.Test;

public class RTest {
	@Test
	public void aaptLinksResourcesToRIds() throws Exception {
		// The shell runs link only if compile succeeds, so a failure in either step gives a
		// nonzero exit and fails the next assertion.
		Process p = new ProcessBuilder("sh", "-c", "aapt2 compile --dir src/main/res -o target/res.zip && aapt2 link -I /usr/share/android-framework-res/framework-res.apk --manifest src/main/AndroidManifest.xml -o target/res.apk --output-text-symbols target/R.txt target/res.zip").inheritIO().start();
		assertEquals(0, p.waitFor());
		Set<String> expected = new HashSet<>();
		for (Class<?> type : R.class.getClasses())
			for (Field f : type.getFields())
				expected.add("int " + type.getSimpleName() + " " + f.getName() + " 0x" + Integer.toHexString(f.getInt(null)));
		// Comparing as sets ignores line order.
		assertEquals(expected, new HashSet<>(Files.readAllLines(Paths.get("target/R.txt"))));
	}
}
