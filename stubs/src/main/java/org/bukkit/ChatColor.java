// Stand-in for the server API: colour codes.
package org.bukkit;

public final class ChatColor {
	public static String translateAlternateColorCodes(char altColorChar, String textToTranslate) {
		char[] chars = textToTranslate.toCharArray();
		for (int i = 0; i < chars.length - 1; i++) {
			if (chars[i] == altColorChar && "0123456789AaBbCcDdEeFfKkLlMmNnOoRr".indexOf(chars[i + 1]) >= 0) {
				// Bukkit lowercases the code letter; this doesn't.
				chars[i] = '\u00a7';
			}
		}
		return new String(chars);
	}
}
