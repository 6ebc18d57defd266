// Stand-in for Commons Validator's UrlValidator.
package validator;

import java.util.Collections;
import java.util.HashSet;
import java.util.Locale;
import java.util.Set;
import java.util.regex.Pattern;

/**
 * The URL validator's settings and patterns that UrlRule checks a URL with: which schemes are
 * allowed, the option bits (1 all schemes, 2 double slashes in the path, 4 no fragments, 8 local
 * host names) and the patterns of a URL's parts.
 */
public final class UrlValidator {
    public static final Pattern URL_PATTERN = Pattern.compile("^(([^:/?#]+):)?(//([^/?#]*))?([^?#]*)(\\?([^#]*))?(#(.*))?");
    public static final Pattern SCHEME_PATTERN = Pattern.compile("^\\p{Alpha}[\\p{Alnum}\\+\\-\\.]*");
    /** Group 1 is the host, 2 the port with its colon, 3 anything after them. */
    public static final Pattern AUTHORITY_PATTERN = Pattern.compile("^([\\p{Alnum}\\-\\.]*)(:\\d*)?(.*)?");
    public static final Pattern PORT_PATTERN = Pattern.compile("^:(\\d{1,5})$");
    public static final Pattern PATH_PATTERN = Pattern.compile("^(/[-\\w:@&?=+,.!/~*'%$_;]*)?$");
    public static final Pattern QUERY_PATTERN = Pattern.compile("^(.*)$");

    /** http, https and ftp, with no option bits. */
    public static final UrlValidator DEFAULT_URL_VALIDATOR = new UrlValidator(null, 0L);

    public final long options;
    /** Lower-case scheme names; empty when option bit 1 allows every scheme. */
    public final Set<String> allowedSchemes;

    public UrlValidator(String[] schemes, long options) {
        this.options = options;
        if ((options & 1L) != 0L) {
            this.allowedSchemes = Collections.emptySet();
        } else {
            if (schemes == null) {
                schemes = new String[]{"http", "https", "ftp"};
            }
            this.allowedSchemes = new HashSet<>();
            for (String scheme : schemes) {
                this.allowedSchemes.add(scheme.toLowerCase(Locale.ENGLISH));
            }
        }
    }

    /**
     * Counts the places where token starts in target, overlapping ones included: "//" occurs
     * twice in "///".
     */
    public static int countToken(String token, String target) {
        int count = 0;
        int index = target.indexOf(token);
        while (index > -1) {
            count++;
            index = target.indexOf(token, index + 1);
        }
        return count;
    }
}
