// Stand-in for the repackaged HttpCore BasicNameValuePair (org.apache.a.h.l): the served org.apache.http.message.BasicNameValuePair.
package org.apache.a.h;

import org.apache.a.w;
import org.apache.http.message.BasicNameValuePair;

public class l extends BasicNameValuePair implements w {

    public l(String name, String value) {
        super(name, value);
    }
}
