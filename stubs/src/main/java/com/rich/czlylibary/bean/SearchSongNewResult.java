/* Stand-in for the Migu music content SDK (com.rich.czlylibary), which no registry serves: the answer to a song search. */
package com.rich.czlylibary.bean;

/**
 * the answer to a song search.
 */
public class SearchSongNewResult extends Result {
    private SearchSong searchSong;

    public SearchSong getSearchSong() {
        return searchSong;
    }

    public void setSearchSong(SearchSong searchSong) {
        this.searchSong = searchSong;
    }

    /**
     * 歌曲搜索
     */
    public static class SearchSong {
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
        private SongNew[] result;
        private int total;

        public SongNew[] getResult() {
            return result;
        }

        public void setResult(SongNew[] result) {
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
