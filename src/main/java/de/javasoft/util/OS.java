package de.javasoft.util;

/**
 * The operating systems told apart by the look and feel.
 * 
 */
public enum OS {
	Windows, Mac, Linux, Other;
	
	/**
	 * Returns the operating system the JVM runs on, read from the <code>os.name</code> system property.
	 * 
	 * @return the current operating system
	 */
	public static OS getCurrentOS() {
		// A missing property gives "" and so Other. Matching is case-insensitive and by prefix, so
		// anything after the name does not matter.
		String name = System.getProperty("os.name", "").toLowerCase();
		if(name.startsWith("windows")) return Windows;
		if(name.startsWith("mac")) return Mac;
		if(name.startsWith("linux")) return Linux;
		return Other;
	}
}
