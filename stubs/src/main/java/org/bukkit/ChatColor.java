// Stand-in for Bukkit's ChatColor: the colours the plug-in names, and the translation of alternate colour codes.
package org.bukkit;

public enum ChatColor {
	DARK_AQUA('3'), GREEN('a'), RED('c');

	private static final String CODES = "0123456789abcdefklmnor";
	private final char code;

	ChatColor(char code) {
		this.code = code;
	}

	public static String translateAlternateColorCodes(char altColorChar, String textToTranslate) {
		char[] text = textToTranslate.toCharArray();
		for (int i = 0; i + 1 < text.length; i++) {
			char code = Character.toLowerCase(text[i + 1]);
			if (text[i] == altColorChar && CODES.indexOf(code) >= 0) {
				text[i] = '\u00a7';
				text[i + 1] = code;
			}
		}
		return new String(text);
	}

	@Override
	public String toString() {
		return "\u00a7" + code;
	}
}
