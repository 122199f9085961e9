package com.raltetix.rs.util;

import static org.junit.Assert.assertEquals;

import java.util.Arrays;
import java.util.HashSet;

import org.junit.Test;

/**
 * The gateway's query strings: pairs joined by '&', a repeated key replaced, null sent as "".
 */
public class QueryBuilderTest {

	@Test
	public void joinsPairsAndReplacesRepeatedKeys() {
		QueryBuilder query = new QueryBuilder();
		assertEquals("", query.toQueryString());
		assertEquals(1, query.put("code", "123"));
		assertEquals(2, query.put("name", null));
		assertEquals(2, query.put("code", 456));

		assertEquals(new HashSet<String>(Arrays.asList("code=456", "name=")),
				new HashSet<String>(Arrays.asList(query.toQueryString().split("&"))));
	}
}
