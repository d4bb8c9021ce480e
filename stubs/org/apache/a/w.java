// Stand-in for the repackaged HttpCore name/value pair (org.apache.a.w): the served org.apache.http.NameValuePair.
package org.apache.a;

import org.apache.http.NameValuePair;

public interface w extends NameValuePair {
}
