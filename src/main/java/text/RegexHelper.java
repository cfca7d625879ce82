/*
 * Collects, for each regex match, the text of the pattern's highest-numbered group, compiling the
 * pattern again on every call.
 */
package text;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Regular-expression helpers.
 */
public class RegexHelper {
    /**
     * Returns, for every match of regex in input, the text of its last group (the whole match when
     * the pattern has no group). A null input gives an empty list.
     */
    public static List<String> findMatches(String input, String regex) {
        List<String> result = new ArrayList<>();
        if (input == null) {
            return result;
        }
        Matcher matcher = Pattern.compile(regex).matcher(input);
        while (matcher.find()) {
            // groupCount() is 0 for a pattern without groups, so group(0) gives the whole match;
            // "a(\\d)" on "a1 a2" gives [1, 2]. A last group that took no part in a match adds
            // null.
            result.add(matcher.group(matcher.groupCount()));
        }
        return result;
    }
}
