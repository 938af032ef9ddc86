// Stand-in for AMap's search AMapException (not served).
package com.amap.api.search.core;

public class AMapException extends Exception {
}
