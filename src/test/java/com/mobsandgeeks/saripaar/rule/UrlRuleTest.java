/*
 * Tests UrlRule built from @Url annotations read off two fields. anyUrl uses the defaults;
 * secureUrl allows only https and no fragments. The cases cover the scheme separator, spaces,
 * null, IPv4 octets, ports, a non-ASCII host, dot segments and empty path segments.
 */
package com.mobsandgeeks.saripaar.rule;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.mobsandgeeks.saripaar.annotation.Url;

import org.junit.Test;

public class UrlRuleTest {
    @Url
    String anyUrl;
    @Url(schemes = {"https"}, allowFragments = false)
    String secureUrl;

    private static UrlRule rule(String field) throws NoSuchFieldException {
        // The rule's settings come from the annotation declared on the named field.
        return new UrlRule(UrlRuleTest.class.getDeclaredField(field).getAnnotation(Url.class));
    }

    @Test
    public void acceptsAUrlAndRefusesAMalformedOne() throws Exception {
        UrlRule rule = rule("anyUrl");
        assertTrue(rule.isValid("https://www.example.com/path/page.html?q=1#top"));
        assertFalse(rule.isValid("https//www.example.com"));
        assertFalse(rule.isValid("http://exa mple.com"));
        // Null is reported invalid rather than throwing.
        assertFalse(rule.isValid(null));
    }

    @Test
    public void hostPortAndPathRules() throws Exception {
        UrlRule rule = rule("anyUrl");
        // A ".." segment that stays below the root is accepted. One that climbs above it is
        // refused further down.
        assertTrue(rule.isValid("http://192.168.0.1:8080/a/b/../c"));
        // A non-ASCII host and the ftp scheme both pass with the defaults.
        assertTrue(rule.isValid("ftp://bücher.de"));
        assertFalse(rule.isValid("http://localhost/"));
        assertFalse(rule.isValid("http://300.1.1.1/"));
        assertFalse(rule.isValid("http://example.com:123456/"));
        assertFalse(rule.isValid("http://example.com:80x/"));
        assertFalse(rule.isValid("http://example.com/../x"));
        assertFalse(rule.isValid("http://example.com//a"));
        assertFalse(rule.isValid("mailto:someone@example.com"));
    }

    @Test
    public void schemesAndFragmentsFollowTheAnnotation() throws Exception {
        UrlRule rule = rule("secureUrl");
        // The scheme matches regardless of case.
        assertTrue(rule.isValid("HTTPS://example.com/a"));
        assertFalse(rule.isValid("http://example.com/a"));
        // The same URL with a fragment fails only because secureUrl disallows fragments.
        assertFalse(rule.isValid("https://example.com/a#part"));
    }
}
