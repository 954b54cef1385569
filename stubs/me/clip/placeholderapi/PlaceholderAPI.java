// Stand-in for the PlaceholderAPI plugin: fills each %identifier_params% through the hook registered
// under that identifier.
package me.clip.placeholderapi;

import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import me.clip.placeholderapi.external.EZPlaceholderHook;

import org.bukkit.entity.Player;

public class PlaceholderAPI {

	public static final Map<String, EZPlaceholderHook> hooks = new HashMap<String, EZPlaceholderHook>();
	static final Pattern PLACEHOLDER = Pattern.compile("%([^%_]+)_([^%]+)%");

	/**
	 * A placeholder with no hook, or one that its hook answers with null, stays as it stands.
	 */
	public static String setPlaceholders(Player p, String text) {
		Matcher matcher = PLACEHOLDER.matcher(text);
		StringBuffer result = new StringBuffer();
		while(matcher.find()) {
			EZPlaceholderHook hook = hooks.get(matcher.group(1));
			String value = hook == null ? null : hook.onPlaceholderRequest(p, matcher.group(2));
			matcher.appendReplacement(result, Matcher.quoteReplacement(value == null ? matcher.group() : value));
		}
		matcher.appendTail(result);
		return result.toString();
	}
}
