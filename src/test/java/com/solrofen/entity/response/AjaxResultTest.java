/*
 * Pins down the response envelope that the web API calls rely on: a head carrying state and
 * remark, and an element carrying the data. Each JSON string is parsed through JsonTools into
 * AjaxResult, and the tests then read success, messages, return codes and data as an object, list
 * or page.
 */
package com.solrofen.entity.response;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.solrofen.entity.CityEntity;
import com.solrofen.entity.Page;
import com.solrofen.utils.JsonTools;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

/** The envelope rules every web API call rests on, parsed through JsonTools as HttpHelper does. */
public class AjaxResultTest {

	private static AjaxResult parse(String json) {
		return JsonTools.getBean(json, AjaxResult.class);
	}

	@Test
	public void onlyStateTenIsSuccess() {
		// State "10" counts as success; state "0" fails and exposes the remark through getMsg. A
		// numeric state such as 601 comes back unchanged as the return code.
		assertTrue(parse("{\"head\":{\"state\":\"10\",\"remark\":\"ok\"},\"element\":\"true\"}").isSuccess());
		AjaxResult failed = parse("{\"head\":{\"state\":\"0\",\"remark\":\"手机号或密码错误\"}}");
		assertFalse(failed.isSuccess());
		assertEquals("手机号或密码错误", failed.getMsg());
		assertEquals(601, parse("{\"head\":{\"state\":601}}").getReturnCode());
	}

	@Test
	public void missingHeadIsFailureWithMessage() {
		AjaxResult empty = parse("{\"element\":\"x\"}");
		// A reply with no head fails with the FAILURE code and a fixed message, and its data reads
		// as null. Text that is not JSON at all gives no AjaxResult.
		assertEquals(AjaxResult.FAILURE, empty.getReturnCode());
		assertEquals("返回数据为空", empty.getMsg());
		assertNull(empty.getData(CityEntity.class));
		assertNull(JsonTools.getBean("not json", AjaxResult.class));
	}

	@Test
	public void elementObjectIsReadAsJsonText() {
		// An element that is an object is taken as JSON text and mapped into the entity, and an
		// element that is an array becomes an ArrayList of entities.
		AjaxResult r = parse("{\"head\":{\"state\":\"10\"},\"element\":{\"id\":\"2002\",\"name\":\"西安\"}}");
		CityEntity city = r.getData(CityEntity.class);
		assertEquals("西安", city.getName());
		List<CityEntity> cities = parse("{\"head\":{\"state\":\"10\"},\"element\":[{\"id\":\"1\"},{\"id\":\"2\"}]}")
				.getArrayData(CityEntity.class);
		assertTrue(cities instanceof ArrayList);
		assertEquals("2", cities.get(1).getId());
	}

	@Test
	public void pageDataReadsPagingKeys() {
		AjaxResult r = parse("{\"head\":{\"state\":\"10\"},\"element\":"
				+ "{\"pageNo\":2,\"limit\":20,\"totalCount\":21,\"pageData\":[{\"id\":\"9\",\"name\":\"北京\"}]}}");
		// pageNo, limit, totalCount and pageData map onto Page, so page 2 of 21 rows holds the one
		// city shown. A failed head gives a null page even when an element is present.
		Page<CityEntity> page = r.getPageData(CityEntity.class);
		assertEquals(2, page.getPageNo());
		assertEquals(21, page.getTotalCount());
		assertEquals("北京", page.getPageData().get(0).getName());
		assertNull(parse("{\"head\":{\"state\":\"0\"},\"element\":\"{}\"}").getPageData(CityEntity.class));
	}
}
