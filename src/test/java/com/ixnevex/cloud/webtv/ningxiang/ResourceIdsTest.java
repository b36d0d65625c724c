/*
 * Reads the R.java that aapt generated from the directory named by the aapt.gen.dir system
 * property. It compares every int constant of every resource type except styleable with the field
 * of the same type and name in this package's R class.
 */
package com.ixnevex.cloud.webtv.ningxiang;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Field;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.Test;

/** The hand-written R classes must carry the numbers that aapt gave the resources. */
public class ResourceIdsTest {

	/**
	 * Finds the nested class of r whose simple name is type and reads its public static int field
	 * name. A type with no nested class throws NoSuchFieldException, and getField throws the same
	 * for a missing name.
	 */
	private static int value(Class<?> r, String type, String name) throws Exception {
		for (Class<?> c : r.getDeclaredClasses()) {
			if (c.getSimpleName().equals(type)) {
				Field f = c.getField(name);
				return f.getInt(null);
			}
		}
		throw new NoSuchFieldException(type + "." + name);
	}

	@Test
	public void everyResourceThatAaptMadeHasTheHandWrittenValue() throws Exception {
		String gen = new String(Files.readAllBytes(Paths.get(System.getProperty("aapt.gen.dir"),
				"com/ixnevex/cloud/webtv/ningxiang/R.java")), "UTF-8");
		// [^}]* ends a class body at its first closing brace, and styleable bodies hold braced
		// array values, so that type is skipped below.
		Matcher type = Pattern.compile("static final class (\\w+) \\{([^}]*)\\}").matcher(gen);
		int count = 0;
		while (type.find()) {
			if (type.group(1).equals("styleable")) {
				continue;
			}
			Matcher m = Pattern.compile("int (\\w+)=(0x[0-9a-f]+);").matcher(type.group(2));
			while (m.find()) {
				assertEquals(type.group(1) + "/" + m.group(1), Integer.decode(m.group(2)).intValue(),
						value(R.class, type.group(1), m.group(1)));
				count++;
			}
		}
		// Fails when no constant matched, so a change in the file's layout cannot pass with
		// nothing compared.
		assertTrue(count > 0);
	}
}
