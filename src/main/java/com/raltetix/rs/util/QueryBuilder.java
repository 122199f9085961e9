/*
 * Collects key/value pairs in a HashMap, storing each value as its string form. It joins the pairs
 * as key=value text, separated by '&' for a query string or by newlines for display. Output order
 * follows HashMap iteration, not insertion order. Only putEncoded applies URL encoding; put stores
 * values as given.
 */
package com.raltetix.rs.util;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Iterator;

public final class QueryBuilder {
    
    private HashMap params = new HashMap();
    
    public QueryBuilder(){
        params.clear();
    }
    
    @Override
    public final void finalize() {
        if (params != null) {
            params.clear();
        }
    }
    
    public final void clear(){
        
        if( params != null ){
            params.clear();
        }
    }
    
    /**
     * A null value is stored as an empty string, and a repeated key replaces the earlier value.
     * Returns the number of distinct keys after the insert, so a repeated key leaves the count
     * unchanged.
     */
    public final int put(String key, Object value) {
        
        if (value == null) {
            value = "";
        }
        
        params.put(key, value.toString());
        return params.size();
    }
    
    /**
     * A null value throws NullPointerException when encode is true.
     */
    private int putEncoded(String key, Object value, boolean encode) throws UnsupportedEncodingException {
        // Uses UTF-8 form encoding, so for example "a b&c" is stored as "a+b%26c".
        if (encode) {
            value = URLEncoder.encode(value.toString(), "UTF-8");
        }
        
        return put(key, value);
    }
    
    
    private Object get(String key) {
        
        return params.get(key);
    }
    
    public final String toQueryString(){
        String ret = "";
        String key = "";
        
        if( params != null ){
            
            Iterator iter = params.keySet().iterator();
            
            while( iter.hasNext() ){
                key = (String)iter.next();
                // Example: pairs a=1 and b=2 build "a=1&b=2&", which the trim below turns into
                // "a=1&b=2". An empty map yields "".
                ret += key + "=" + (String)params.get(key) + "&";
            }
            // drop the trailing '&'
            if( ret.length() > 0 ){
                ret = ret.substring(0, ret.length()-1);
            }
        }
        
        return ret;
    }
    
    @Override
    public final String toString() {
        String ret = "";
        String key = "";
        
        if (params != null) {
            
            for (Iterator iter = params.keySet().iterator(); iter.hasNext();) {
                key = (String) iter.next();
                ret += key + "=" + (String) params.get(key) + '\n';
            }
        }
        return ret;
    }

}
