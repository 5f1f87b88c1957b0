/* Stand-in for the Migu music content SDK (com.rich.czlylibary), which no registry serves: the answer to an album search. */
package com.rich.czlylibary.bean;

/**
 * the answer to an album search.
 */
public class SearchAlbumsNewResult extends Result {
    private SearchAlbum searchAlbum;

    public SearchAlbum getSearchAlbum() {
        return searchAlbum;
    }

    public void setSearchAlbum(SearchAlbum searchAlbum) {
        this.searchAlbum = searchAlbum;
    }

    /**
     * 专辑搜索
     */
    public static class SearchAlbum {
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
        private AlbumNew[] result;
        private int total;

        public AlbumNew[] getResult() {
            return result;
        }

        public void setResult(AlbumNew[] result) {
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
