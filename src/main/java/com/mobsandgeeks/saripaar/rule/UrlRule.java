/*
 * Checks a string against a Url annotation by splitting it with URL_PATTERN into scheme,
 * authority, path, query and fragment, then testing each part in turn. Any failed test either
 * returns false at once or leaves the result false. The annotation's schemes and fragment flag
 * decide between a newly built validator and the shared default one. That validator's option bits
 * and allowed schemes then drive every later check, and hosts go through Commons Validator's
 * domain and IP-address validators.
 */
package com.mobsandgeeks.saripaar.rule;

import com.mobsandgeeks.saripaar.AnnotationRule;
import com.mobsandgeeks.saripaar.annotation.Url;

import java.net.IDN;
import java.util.Locale;
import java.util.regex.Matcher;

import org.apache.commons.validator.routines.DomainValidator;
import org.apache.commons.validator.routines.InetAddressValidator;

import validator.UrlValidator;

public class UrlRule extends AnnotationRule<Url, String> {
    public UrlRule(Url annotation) {
        super(annotation);
    }

    @Override
    public boolean isValid(String url) {
        String[] schemes = mRuleAnnotation.schemes();
        // option bit 4 rejects URLs that carry a fragment
        long options = mRuleAnnotation.allowFragments() ? 0L : 4L;
        UrlValidator urlValidator;
        // A non-empty scheme list builds a validator limited to those schemes with the fragment
        // option above; otherwise the shared DEFAULT_URL_VALIDATOR is used with its own options.
        if (schemes != null && schemes.length > 0) {
            urlValidator = new UrlValidator(schemes, options);
        } else {
            urlValidator = UrlValidator.DEFAULT_URL_VALIDATOR;
        }
        boolean valid = false;
        // A null url stays invalid; valid only turns true after every part below has passed.
        if (url != null) {
            Matcher urlMatcher = UrlValidator.URL_PATTERN.matcher(url);
            if (urlMatcher.matches()) {
                // Group 2 is the scheme, group 4 the authority, group 5 the path, group 7 the
                // query and group 9 the fragment of URL_PATTERN.
                String scheme = urlMatcher.group(2);
                if (scheme != null && UrlValidator.SCHEME_PATTERN.matcher(scheme).matches()) {
                    long validatorOptions = urlValidator.options;
                    // option bit 1 allows every scheme
                    if ((validatorOptions & 1L) == 0L) {
                        // The scheme is looked up in lower case with the English locale, so
                        // mixed-case input such as HTTP is checked as http on any device locale.
                        String lowerScheme = scheme.toLowerCase(Locale.ENGLISH);
                        if (!urlValidator.allowedSchemes.contains(lowerScheme)) {
                            return false;
                        }
                    }
                    String authority = urlMatcher.group(4);
                    // Authority checks are skipped only for a file scheme with an empty authority;
                    // every other URL must carry a non-null authority.
                    if (!"file".equals(scheme) || !"".equals(authority)) {
                        if (authority == null) {
                            return false;
                        }
                        try {
                            // Converts the authority to its ASCII form so internationalised host
                            // names can match AUTHORITY_PATTERN and pass the domain check.
                            authority = IDN.toASCII(authority);
                        } catch (IllegalArgumentException e) {
                            // keep the authority as given when it can't be converted
                        }
                        Matcher authorityMatcher = UrlValidator.AUTHORITY_PATTERN.matcher(authority);
                        if (!authorityMatcher.matches()) {
                            return false;
                        }
                        // The host passes when it is either a domain name or a valid IPv4/IPv6
                        // address; getInstance(true) also accepts local names.
                        String host = authorityMatcher.group(1);
                        // option bit 8 allows local host names
                        if (!((validatorOptions & 8L) > 0L
                                ? DomainValidator.getInstance(true)
                                : DomainValidator.getInstance()).isValid(host)
                                && !InetAddressValidator.getInstance().isValid(host)) {
                            return false;
                        }
                        // Group 2 is an optional port and group 3 any text after it; a non-blank
                        // remainder fails the URL.
                        String port = authorityMatcher.group(2);
                        if (port != null && !UrlValidator.PORT_PATTERN.matcher(port).matches()) {
                            return false;
                        }
                        String extra = authorityMatcher.group(3);
                        if (extra != null && extra.trim().length() > 0) {
                            return false;
                        }
                    }
                    String path = urlMatcher.group(5);
                    if (path != null && UrlValidator.PATH_PATTERN.matcher(path).matches()) {
                        int doubleSlashes = UrlValidator.countToken("//", path);
                        // option bit 2 allows double slashes in the path
                        if ((validatorOptions & 2L) != 0L || doubleSlashes <= 0) {
                            int slashes = UrlValidator.countToken("/", path);
                            int dots = UrlValidator.countToken("..", path);
                            // Paths with .. pass only when real slashes outnumber them: /a/b/../c
                            // gives 4 slashes, 0 double slashes, 1 dot token, and 4-0-1=3>1
                            // passes, while /../x gives 2-0-1=1, not greater than 1, so it fails.
                            if (dots <= 0 || slashes - doubleSlashes - 1 > dots) {
                                String query = urlMatcher.group(7);
                                // A present query must match QUERY_PATTERN, and a fragment is
                                // accepted only while option bit 4 is clear.
                                if ((query == null || UrlValidator.QUERY_PATTERN.matcher(query).matches())
                                        && (urlMatcher.group(9) == null || (validatorOptions & 4L) == 0L)) {
                                    valid = true;
                                }
                            }
                        }
                    }
                }
            }
        }
        return valid;
    }
}
