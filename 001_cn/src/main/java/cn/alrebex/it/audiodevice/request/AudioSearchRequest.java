/*
 * Searches music for a device: the search fields are serialized as they stand by
 * AbstractRequest.toRequestJson, paging starts at page 1 with 10 per page, and QueryAction sends
 * the search command through JsonAsyncQuery typed only by the request.
 */
package cn.alrebex.it.audiodevice.request;

import cn.alrebex.it.melvirel.external.JsonAsyncQuery;

/**
 * 3D音乐搜索请求
 *
 */

public class AudioSearchRequest extends AbstractRequest {

    Integer source_type;
    String search_word;
    String device_uuid;
    Integer search_type;
    /**
     * Field initializers run before every constructor body, so the no-arg constructor and newEmpty
     * start from page 1, count 10, calc_dimension 1, with all other fields null.
     */
    Integer page = 1;
    Integer count = 10;
    Integer calc_dimension = 1;
    String category_id;

    public AudioSearchRequest() {
    }

    /**
     * Sets page and count to the same defaults again and leaves calc_dimension at 1 and
     * category_id null; e.g. (1, "rock", "abc", 2) gives page 1, count 10.
     */
    public AudioSearchRequest(Integer source_type, String search_word, String device_uuid, Integer search_type) {
        this.source_type = source_type;
        this.search_word = search_word;
        this.device_uuid = device_uuid;
        this.search_type = search_type;
        this.page = 1;
        this.count = 10;

    }

    /**
     * Overwrites every field, defaults included, so passing null for page, count or calc_dimension
     * clears them instead of keeping 1, 10 and 1.
     */
    public AudioSearchRequest(Integer source_type, String search_word, String device_uuid, Integer search_type
        , Integer calc_dimension, String category_id, Integer page, Integer count) {
        this.source_type = source_type;
        this.search_word = search_word;
        this.device_uuid = device_uuid;
        this.search_type = search_type;
        this.page = page;
        this.count = count;
        this.calc_dimension = calc_dimension;
        this.category_id = category_id;

    }

    /**
     * Gives the same defaults as the no-arg constructor; fields can then be filled through the
     * setters.
     */
    public static AudioSearchRequest newEmpty(){
        return new AudioSearchRequest();
    }

    public Integer getSource_type() {
        return source_type;
    }

    public void setSource_type(Integer source_type) {
        this.source_type = source_type;
    }

    public String getSearch_word() {
        return search_word;
    }

    public void setSearch_word(String search_word) {
        this.search_word = search_word;
    }

    public String getDevice_uuid() {
        return device_uuid;
    }

    public void setDevice_uuid(String device_uuid) {
        this.device_uuid = device_uuid;
    }

    public Integer getSearch_type() {
        return search_type;
    }

    public void setSearch_type(Integer search_type) {
        this.search_type = search_type;
    }

    public Integer getPage() {
        return page;
    }

    /**
     * Accepts any Integer, null included, and stores it unchanged.
     */
    public void setPage(Integer page) {
        this.page = page;
    }

    public Integer getCount() {
        return count;
    }

    public void setCount(Integer count) {
        this.count = count;
    }

    public Integer getCalc_dimension() {
        return calc_dimension;
    }

    public void setCalc_dimension(Integer calc_dimension) {
        this.calc_dimension = calc_dimension;
    }

    public String getCategory_id() {
        return category_id;
    }

    public void setCategory_id(String category_id) {
        this.category_id = category_id;
    }

    @Override
    public String getRequestMethod() {
        return QueryAction.method;
    }


    public static class QueryAction extends JsonAsyncQuery<AudioSearchRequest> {

        public static String method = "3d_music_search";

        @Override
        protected String getMethod() {
            return method;
        }


        @Override
        protected String getNodeId() {
            return null;
        }
    }

}
