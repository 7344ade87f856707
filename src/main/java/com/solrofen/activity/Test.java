/*
 * Gathers hand-run calls against the app's web API wrappers and asset data, mostly printing the
 * raw AjaxResult or a bean parsed from its element. handlerData turns the city asset into
 * CityEntity objects and prints them as JSON in slices. getDataKey fetches keyword lists for ten
 * fixed search categories. The other methods each call one endpoint (orders, hotel info, search,
 * user, SMS, registration, password, favourites) with fixed arguments and print what comes back.
 * The methods share no state, so they can run in any order.
 */
package com.solrofen.activity;

import android.test.AndroidTestCase;

import com.solrofen.entity.CityEntity;
import com.solrofen.entity.KeyWordItemEntity;
import com.solrofen.entity.KeyWordParentEntity;
import com.solrofen.entity.request.HotelSearchEntity;
import com.solrofen.entity.request.PageRequestEntity;
import com.solrofen.entity.response.AjaxResult;
import com.solrofen.entity.response.CollectListEntity;
import com.solrofen.entity.response.HotelInfoApiEntity;
import com.solrofen.entity.response.OrderIdQueryEntity;
import com.solrofen.entity.response.SearchHotelResponseEntity;
import com.solrofen.entity.response.UserEntity;
import com.solrofen.utils.JsonTools;
import com.solrofen.webapi.CollectWebApi;
import com.solrofen.webapi.HotelInfoWebApi;
import com.solrofen.webapi.OrderWebApi;
import com.solrofen.webapi.RegUserWebApi;
import com.solrofen.webapi.SearchHotelWebApi;
import com.solrofen.webapi.SmsWebApi;
import com.solrofen.webapi.UserWebApi;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class Test extends AndroidTestCase {


    /**
     * Each asset line holds name=id pairs, either one pair or several joined by ";". For example,
     * "A=1;B=2" gives two entities, named A with ID 1 and named B with ID 2, while "C=3" gives
     * one.
     */
    public void handlerData () {
        List<CityEntity> cityLists = new ArrayList<>();
        InputStreamReader inputReader = null;
        BufferedReader bufReader = null;
        try {
            inputReader = new InputStreamReader(getContext().getAssets().open("city.txt"));
        } catch (Exception e) {
            // If the asset cannot be opened, the method returns without printing anything.
            return;
        }
        bufReader = new BufferedReader(inputReader);
        String line = "";
        try {
            while ((line = bufReader.readLine()) != null) {
                if (line.indexOf(";") > -1) {
                    String[] cityList = line.split(";");
                    for (String str : cityList) {
                        CityEntity cityEntity = new CityEntity();
                        String[] itemCity = str.split("=");
                        // The text before "=" becomes the name and the text after it becomes the
                        // ID. A pair with no "=" throws here, and the outer catch rethrows it as a
                        // RuntimeException.
                        cityEntity.setId(itemCity[1]);
                        cityEntity.setName(itemCity[0]);
                        cityLists.add(cityEntity);
                    }
                } else {
                    CityEntity cityEntity = new CityEntity();
                    String[] itemCity = line.split("=");
                    cityEntity.setId(itemCity[1]);
                    cityEntity.setName(itemCity[0]);
                    cityLists.add(cityEntity);
                }
            }
            // Prints the list as JSON in slices of 20, 20, 40, 20, 50 and 50 entries, then the
            // rest from index 200. subList throws unless the list holds at least 200 entries.
            System.out.println(JsonTools.getJsonString(cityLists.subList(0,20)));
            System.out.println(JsonTools.getJsonString(cityLists.subList(20,40)));
            System.out.println(JsonTools.getJsonString(cityLists.subList(40,80)));
            System.out.println(JsonTools.getJsonString(cityLists.subList(80,100)));
            System.out.println(JsonTools.getJsonString(cityLists.subList(100,150)));
            System.out.println(JsonTools.getJsonString(cityLists.subList(150,200)));
            System.out.println(JsonTools.getJsonString(cityLists.subList(200,cityLists.size())));
        } catch (Exception e) {
            throw new RuntimeException(e);
        } finally {
            try {
                // Closing the BufferedReader also closes the wrapped InputStreamReader and asset
                // stream. Errors while closing are ignored.
                bufReader.close();
            } catch (Exception e) {
            }
        }
    }

    public void getDataKey()
    {
        List<KeyWordParentEntity> keyWordEntityList = new ArrayList<>();
        // The first argument is the category ID sent to the search API and the second is the label
        // shown for it.
        keyWordEntityList.add(new KeyWordParentEntity("1","快速查找"));
        keyWordEntityList.add(new KeyWordParentEntity("2","酒店区域"));
        keyWordEntityList.add(new KeyWordParentEntity("3","热门位置"));
        keyWordEntityList.add(new KeyWordParentEntity("4","地铁周边"));
        keyWordEntityList.add(new KeyWordParentEntity("5","机场/车站"));
        keyWordEntityList.add(new KeyWordParentEntity("6","商业区"));
        keyWordEntityList.add(new KeyWordParentEntity("7","热门景点"));
        keyWordEntityList.add(new KeyWordParentEntity("8","医院附近"));
        keyWordEntityList.add(new KeyWordParentEntity("9","大学附近"));
        keyWordEntityList.add(new KeyWordParentEntity("10","展馆周边"));
        SearchHotelWebApi searchHotelWebApi = new SearchHotelWebApi();
        AjaxResult s;
        for(int i =0;i < keyWordEntityList.size(); i ++){
                // Every category is queried with the same first argument, "2002". Its ID is passed
                // as the second argument.
                s = searchHotelWebApi.getDataKey("2002",keyWordEntityList.get(i).getId());
                // An element of "1" or null is treated as having no keywords. Otherwise the
                // element holds keywords joined by "@_@", and each one is added as a child item of
                // its category.
                if(s.getElement() != null && !s.getElement().trim().equals("1")){
                    String[] temp = s.getElement().split("@_@");
                    for(int j =0;temp != null && j < temp.length;j ++){
                        keyWordEntityList.get(i).addkeyWordItem(new KeyWordItemEntity(temp[j]));
                    }
                }

        }
        System.out.println(keyWordEntityList);

    }
    /*
    * 订单查询
    *  */
    public void queryOrderNo()
    {

        OrderWebApi order = new OrderWebApi();
        AjaxResult s = order.orderNo("W15622181635174");
        // The element is parsed into an OrderIdQueryEntity, but the raw result is what gets
        // printed.
        OrderIdQueryEntity e = JsonTools.getBean(s.getElement(),OrderIdQueryEntity.class);
        System.out.println(s);
    }

    /*
     * 手机号查询订单
     *  */
    public void queryPhoneOrder()
    {

        OrderWebApi order = new OrderWebApi();
        AjaxResult s = order.queryPhoneOrder("13800000001","888888");
        System.out.println(s);
    }
    public void HotelInfo()throws Exception
    {
        HotelInfoWebApi hotelInfoWebApi = new HotelInfoWebApi();
        AjaxResult s = hotelInfoWebApi.hotelInfo("XQJD_2002467005","2015-06-17","2015-06-19");
        HotelInfoApiEntity bean = JsonTools.getBean(s.getElement(),HotelInfoApiEntity.class);
    }

    public void search()throws Exception
    {
        SearchHotelWebApi searchHotelWebApi = new SearchHotelWebApi();
        HotelSearchEntity hotelSearchEntity = new HotelSearchEntity();

        hotelSearchEntity.setQuotaBeginDate("2015-06-14");
        hotelSearchEntity.setQuotaEndDate("2015-06-16");
        PageRequestEntity pageRequestEntity = new PageRequestEntity();
        pageRequestEntity.setPageNo("1");
        pageRequestEntity.setPageSize("20");
        AjaxResult s = searchHotelWebApi.search(hotelSearchEntity, pageRequestEntity);
        SearchHotelResponseEntity bean = JsonTools.getBean(s.getElement(),SearchHotelResponseEntity.class);
        // Calls search a second time, so this method sends two identical requests; only the second
        // result is printed.
        System.out.println(searchHotelWebApi.search(hotelSearchEntity, pageRequestEntity));
    }

    public void searchSelect()
    {
        SearchHotelWebApi searchHotelWebApi = new SearchHotelWebApi();
        HotelSearchEntity hotelSearchEntity = new HotelSearchEntity();

        hotelSearchEntity.setQuotaBeginDate("2015-06-14");
        hotelSearchEntity.setQuotaEndDate("2015-06-16");
        PageRequestEntity pageRequestEntity = new PageRequestEntity();
        pageRequestEntity.setPageNo("1");
        pageRequestEntity.setPageSize("20");
        AjaxResult s = searchHotelWebApi.searchSelectByWhere(hotelSearchEntity, pageRequestEntity);
        SearchHotelResponseEntity bean = JsonTools.getBean(s.getElement(),SearchHotelResponseEntity.class);
        System.out.println(s);
    }
    /**
     * 获取用户信息
     */
    public void getUserinfo() throws Exception{
        AjaxResult s = new UserWebApi().getUserInfo("E100000000001");
        UserEntity e = JsonTools.getBean(s.getElement(),UserEntity.class);
        System.out.println(e);
    }
    /*
    * 用户登录
    * */
    public void login() throws Exception
    {
        AjaxResult s = new UserWebApi().login("13800000002","123456");
        // The element must be JSON with a "success" field, whose string form is read as a boolean.
        // Non-JSON throws a JSONException, which leaves the method through its throws clause.
        JSONObject obj = new JSONObject(s.getElement());
        boolean success = Boolean.valueOf(obj.get("success").toString());
        if(success){
            obj.get("customerId").toString();
        }
        System.out.println(s);
    }
    /*
    * 获取验证码
    * */
    public void getsms() throws Exception
    {
        AjaxResult s = new SmsWebApi().getSMS("13800000003");
        System.out.println(s);
    }
    //注册用户
    public void resAccount(){
        AjaxResult s = new RegUserWebApi().Register("13800000003","123456","888888");
        // Registration and password changes signal success by the element being the string "true",
        // as RegistractionActivity and UpdatePwdActivity also expect.
        if("true".equals(s.getElement())){

        }
        System.out.println(s);
    }
    /*
    * 手机号验证是否已存在
    * */
    public void check() throws Exception{
        RegUserWebApi regUserWebApi = new RegUserWebApi();
        AjaxResult s = regUserWebApi.checkPhone("13800000001");
        System.out.println(s);
    }
    /**
     * 修改密码
     */
    public void updatePwd() throws  Exception{
        AjaxResult s = new UserWebApi().updatePwd("E10000000000002","13800000003","111111");
        if("true".equals(s.getElement())){

        }
        System.out.println(s);
    }

    /**
     * 获取用户收藏酒店
     */
    public void collectList(){
        AjaxResult s = new CollectWebApi().collectList("E10000000000003");
        CollectListEntity e = JsonTools.getBean(s.getElement(),CollectListEntity.class);
        System.out.println(e);
    }

    /**
     * 是否收藏该酒店接口
     */
    public void iscollect(){
        CollectWebApi collectWebApi = new CollectWebApi();
        AjaxResult s = collectWebApi.isCollect("XQJD_2002467005","E10000000000004");
        try {
            // The element is expected to be JSON with a "data" field, where "0" and any other
            // value lead to different branches. A parse failure is printed, and the raw result is
            // printed afterwards either way.
            JSONObject obj = new JSONObject(s.getElement());
            String tag= obj.getString("data");
            if("0".equals(tag)){

            }else{

            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        System.out.println(s);
    }
    public void addCollect(){
        CollectWebApi collectWebApi = new CollectWebApi();
        AjaxResult s = collectWebApi.add("XQJD_2002467005","E10000000000004");
        System.out.println(s);
    }
    public void delCollect(){
        CollectWebApi collectWebApi = new CollectWebApi();
        AjaxResult s = collectWebApi.del("XQJD_2002467005", "E10000000000002");
        try {
            JSONObject obj = new JSONObject(s.getElement());
            String tag= obj.getString("data");
            if("0".equals(tag)){

            }else{

            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        System.out.println(s);
    }
}
