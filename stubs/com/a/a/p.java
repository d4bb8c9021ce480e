// Stands in for Picasso's MemoryPolicy.
package com.a.a;

public enum p {
    NO_CACHE
}
