/* Stand-in for the Migu music content SDK (com.rich.czlylibary), which no registry serves: the answer to a singer search. */
package com.rich.czlylibary.bean;

/**
 * the answer to a singer search.
 */
public class SearchSingerNewResult extends Result {
    private SearchSinger searchSinger;

    public SearchSinger getSearchSinger() {
        return searchSinger;
    }

    public void setSearchSinger(SearchSinger searchSinger) {
        this.searchSinger = searchSinger;
    }

    /**
     * 歌手搜索
     */
    public static class SearchSinger {
        private Data data;

        public Data getData() {
            return data;
        }

        public void setData(Data data) {
            this.data = data;
        }
    }
    /**
     * 一页结果与总数
     */
    public static class Data {
        private SingerNew[] result;
        private int total;

        public SingerNew[] getResult() {
            return result;
        }

        public void setResult(SingerNew[] result) {
            this.result = result;
        }

        public int getTotal() {
            return total;
        }

        public void setTotal(int total) {
            this.total = total;
        }
    }
}
