/* Stand-in for the Migu music content SDK (com.rich.czlylibary), which no registry serves: the answer to a search of everything. */
package com.rich.czlylibary.bean;

/**
 * the answer to a search of everything.
 */
public class SearchAllNewResult extends Result {
    private SearchAll searchAll;

    public SearchAll getSearchAll() {
        return searchAll;
    }

    public void setSearchAll(SearchAll searchAll) {
        this.searchAll = searchAll;
    }

    /**
     * 综合搜索
     */
    public static class SearchAll {
        private Data data;

        public Data getData() {
            return data;
        }

        public void setData(Data data) {
            this.data = data;
        }
    }
    /**
     * 各类结果
     */
    public static class Data {
        private SearchSongNewResult.SearchSong songResult;
        private SearchAlbumsNewResult.SearchAlbum albumResult;
        private SearchSingerNewResult.SearchSinger singerResult;

        public SearchSongNewResult.SearchSong getSongResult() {
            return songResult;
        }

        public void setSongResult(SearchSongNewResult.SearchSong songResult) {
            this.songResult = songResult;
        }

        public SearchAlbumsNewResult.SearchAlbum getAlbumResult() {
            return albumResult;
        }

        public void setAlbumResult(SearchAlbumsNewResult.SearchAlbum albumResult) {
            this.albumResult = albumResult;
        }

        public SearchSingerNewResult.SearchSinger getSingerResult() {
            return singerResult;
        }

        public void setSingerResult(SearchSingerNewResult.SearchSinger singerResult) {
            this.singerResult = singerResult;
        }
    }
}
