/*
 * Reads the device's local audio library through the Android MediaStore and turns each row into a
 * MusicInfo, then groups those tracks into singers, albums and folders. Every query gets its
 * ContentResolver from the context held by HttpClient, so that context must be set before any
 * method here is called. Each query keeps only tracks with a non-empty title that are longer than
 * 60 000 ms. getSingers and getAlbums each run getAllMusic and then group the tracks in memory.
 * getAllLocalMusicData builds the track list, folders, singers and albums in one pass over a
 * single cursor.
 */
package com.rich.czlylibary.manager;

import android.content.ContentUris;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

import com.rich.czlylibary.bean.AlbumNew;
import com.rich.czlylibary.bean.AllInfoFromLocalMusicData;
import com.rich.czlylibary.bean.FolderNew;
import com.rich.czlylibary.bean.MusicFolder;
import com.rich.czlylibary.bean.MusicInfo;
import com.rich.czlylibary.bean.SingerNew;
import com.rich.czlylibary.http.HttpClient;

import java.io.File;
import java.io.FilenameFilter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class LocalMusicQuery {
    /**
     * 通过专辑ID获取专辑封面
     */
    public static Uri albumArtUri(long album_id) {
        return ContentUris.withAppendedId(Uri.parse("content://media/external/audio/albumart"), album_id);
    }

    /**
     * 查询所有音乐
     */
    public static ArrayList<MusicInfo> getAllMusic() {
        // Mode 3 adds no extra clause in queryMusic, so the same result would come from any mode
        // other than 1, 2 or 4.
        return queryMusic(null, 3);
    }

    /**
     * 按条件查询音乐：1 按歌手ID，2 按专辑ID，4 按文件夹路径，其余为全部
     */
    public static ArrayList<MusicInfo> queryMusic(String _id, int queryMode) {
        // The selection is always the title and duration filter, plus one "= ?" clause for modes 1
        // and 2. For example, queryMode 1 with _id "7" adds " and artist_id = ?" with the argument
        // "7". Mode 4 adds nothing to the SQL because folder matching is done after the rows are
        // read.
        Cursor cursor = HttpClient.getInstance().getContext().getContentResolver().query(
                MediaStore.Audio.Media.EXTERNAL_CONTENT_URI,
                new String[]{
                        MediaStore.Audio.Media._ID,//音乐id
                        MediaStore.Audio.Media.TITLE,//音乐标题
                        MediaStore.Audio.Media.DATA,//音乐文件的路径
                        MediaStore.Audio.Media.ALBUM_ID,//专辑ID
                        MediaStore.Audio.Media.ALBUM,//专辑
                        MediaStore.Audio.Media.ARTIST,//艺术家
                        MediaStore.Audio.Media.ARTIST_ID,
                        MediaStore.Audio.Media.DURATION,//时长
                        MediaStore.Audio.Media.SIZE//文件大小
                },
                //查询条件
                new StringBuilder(" 1=1 and " + MediaStore.Audio.Media.TITLE + " != '' and " + MediaStore.Audio.Media.DURATION + " > " + 60 * 1000)
                        .append(queryMode == 1 ? (" and " + MediaStore.Audio.Media.ARTIST_ID + " = ?") :
                                (queryMode == 2 ? (" and " + MediaStore.Audio.Media.ALBUM_ID + " = ?") : ""))
                        .toString(),
                queryMode == 1 || queryMode == 2 ? new String[]{String.valueOf(_id)} : null,
                null);
        ArrayList<MusicInfo> data = new ArrayList<>();
        // A null cursor skips all reading, so the caller gets an empty list, even in mode 4.
        if (cursor != null) {
            while (cursor.moveToNext()) {
                MusicInfo info = new MusicInfo();
                info.setLocal(true);
                // The row id is read as an int and stored as its decimal string.
                info.setMusicId(String.valueOf(cursor.getInt(cursor
                        .getColumnIndex(MediaStore.Audio.Media._ID))));
                info.setMusicName(cursor.getString(cursor.getColumnIndex(MediaStore.Audio.Media.TITLE)));
                info.setLocalPath(cursor.getString(cursor.getColumnIndex(MediaStore.Audio.Media.DATA)));
                int album_id = cursor.getInt(cursor.getColumnIndex(MediaStore.Audio.Media.ALBUM_ID));
                info.setAlbumNames(new String[]{cursor.getString(cursor.getColumnIndex(MediaStore.Audio.Media.ALBUM))});
                info.setSingerName(cursor.getString(cursor.getColumnIndex(MediaStore.Audio.Media.ARTIST)));
                info.setSingerId(cursor.getString(cursor.getColumnIndex(MediaStore.Audio.Media.ARTIST_ID)));
                // The duration stays in milliseconds and is stored as text, for example "215000".
                info.setLength(cursor.getString(cursor.getColumnIndex(MediaStore.Audio.Media.DURATION)));
                // The cover is a content URI made from the album id, not a web address.
                info.setPicUrl("" + albumArtUri(album_id));
                info.setAlbumsId("" + album_id);
                // Lyrics, bitmap and listen URL are set to empty strings because a local track has
                // only a file path.
                info.setLrcUrl("");
                info.setBmp("");
                info.setListenUrl("");
                data.add(info);
            }
            // The cursor is closed before the folder filter runs, since that filter works on the
            // finished list only.
            cursor.close();
            //文件夹子查询单独处理
            if (4 == queryMode) {
                ArrayList<MusicInfo> temp = new ArrayList<>();
                for (MusicInfo unit : data) {
                    // Compares the track's parent directory with _id and ignores case. For
                    // example, "/sdcard/Music/a.mp3" gives "/sdcard/Music", which matches an _id
                    // of "/SDCARD/music".
                    if (unit.getLocalPath().substring(0, unit.getLocalPath().lastIndexOf(File.separator)).equalsIgnoreCase(_id)) {
                        temp.add(unit);
                    }
                }
                return temp;
            }
        }
        return data;
    }

    /**
     * 获取歌手列表
     */
    public static List<SingerNew> getSingers() {
        // Singers are listed in the order they first appear. Each singer has one entry per
        // distinct name and counts the tracks that carry that name.
        ArrayList<SingerNew> result = new ArrayList<>();
        List<MusicInfo> musicInfos = LocalMusicQuery.getAllMusic();
        for (int x = 0, _x = musicInfos.size(); x < _x; x++) {
            String name = musicInfos.get(x).getSingerName();
            int index = -1;
            if (result != null)
                for (int i = 0, _i = result.size(); i < _i; i++) {
                    // Matching is by exact name through a linear search, so the cost grows with
                    // the number of tracks times the number of singers. The id stored for a singer
                    // comes from the first track found with that name.
                    if (result.get(i).getName().equals(name)) {
                        index = i;
                        break;
                    }
                }
            if (index != -1)
                result.get(index).setFullSongTotal(result.get(index).getFullSongTotal() + 1);
            else {
                SingerNew singerNew = new SingerNew();
                singerNew.setName(name);
                singerNew.setId(musicInfos.get(x).getSingerId());
                singerNew.setFullSongTotal(1);
                result.add(singerNew);
            }
        }
        return result;
    }

    /**
     * 获取本地文件夹列表
     */
    public static List<FolderNew> getFolders() {
        List<FolderNew> dataList;
        // Queries the generic Files table rather than the audio table, so that rows can be grouped
        // by their parent column.
        Uri uri = MediaStore.Files.getContentUri("external");
        String[] projection = new String[]{MediaStore.Files.FileColumns.DATA,};
        /**
         * group by 使用的限制：
         * select 的字段，除了使用聚合函数处理的字段外，其余字段名都需要出现在group by之后。如下查询会报错：
         * select a.userId, avg(a.money) average from mytable as a group by a.userId
         * 而下面的查询可以正常执行：
         * select a.userId, a.userName, avg(a.money) average from mytable as a group by a.userId, a.userName
         *
         */
        String selection = MediaStore.Files.FileColumns.MEDIA_TYPE + " = " + MediaStore.Files.FileColumns.MEDIA_TYPE_AUDIO
                + " and (" + MediaStore.Files.FileColumns.DATA + " like'%.mp3' or " + MediaStore.Files.FileColumns.DATA + " like'%.wma')"
                + " and " + MediaStore.Files.FileColumns.MEDIA_TYPE + " = " + MediaStore.Files.FileColumns.MEDIA_TYPE_AUDIO
                + " and " + MediaStore.Audio.Media.DURATION + " > " + 60 * 1000 + ") group by ( parent";
        Cursor cursor = HttpClient.getInstance().getContext().getContentResolver().query(uri, projection, selection, null, null);
        try {
            dataList = new ArrayList<>();
            // Each row's DATA is the path of one file inside the folder that row stands for.
            while (cursor.moveToNext()) {
                FolderNew folderNew = new FolderNew();
                String path = cursor.getString(cursor.getColumnIndex(MediaStore.Files.FileColumns.DATA));
                // Cuts the path at its last separator. For example, "/sdcard/Music/song.mp3" gives
                // the folder path "/sdcard/Music", and the next line gives the name "Music".
                folderNew.setFolderPath(path.substring(0, path.lastIndexOf(File.separator)));
                folderNew.setFolderName(folderNew.getFolderPath().substring(folderNew.getFolderPath().lastIndexOf(File.separator)+1));
                File file = new File(folderNew.getFolderPath());
                if (file.exists()) {
                    if (file.isDirectory()) {
                        // The folder count comes from listing the directory on disk, not from the
                        // query. It counts names ending exactly in ".mp3" or ".wma", with no
                        // duration filter, so it can differ from the number of tracks queryMusic
                        // returns for the same folder.
                        String[] files = file.list(new FilenameFilter() {
                            @Override
                            public boolean accept(File file, String s) {
                                return s.endsWith(".mp3")|| s.endsWith(".wma");
                            }
                        });
                        // If the folder is missing or cannot be listed, the count is never set and
                        // keeps whatever default FolderNew has.
                        if (files != null) folderNew.setFolderCount(files.length);
                    }
                }
                dataList.add(folderNew);
            }
        } catch (Exception e) {
            // Any exception, including one from a null cursor, makes the whole method return null.
            // The finally block still closes the cursor.
            return null;
        } finally {
            if (cursor != null) cursor.close();
        }
        return dataList;
    }

    /**
     * 获取专辑列表
     */
    public static List<AlbumNew> getAlbums() {
        // Groups tracks by album name, so albums from different artists that share a name merge
        // into one entry. That entry's id, cover and singer come from the first track found.
        ArrayList<AlbumNew> result = new ArrayList<>();
        List<MusicInfo> musicInfos = LocalMusicQuery.getAllMusic();
        for (int x = 0, _x = musicInfos.size(); x < _x; x++) {
            // Uses only the first album name, because queryMusic always stores a one-element
            // array.
            String name = musicInfos.get(x).getAlbumNames()[0];
            int index = -1;
            if (result != null)
                for (int i = 0, _i = result.size(); i < _i; i++) {
                    if (result.get(i).getName().equals(name)) {
                        index = i;
                        break;
                    }
                }
            if (index != -1)
                result.get(index).setFullSongTotal(result.get(index).getFullSongTotal() + 1);
            else {
                AlbumNew albumNew = new AlbumNew();
                albumNew.setId(musicInfos.get(x).getAlbumsId());
                albumNew.setName(name);
                albumNew.setFullSongTotal(1);
                // The album id string was built from an int, so it parses back to the same number
                // for the cover URI.
                albumNew.setAlbumPic("" + albumArtUri(Long.parseLong("" + musicInfos.get(x).getAlbumsId())));
                albumNew.setSingerName(musicInfos.get(x).getSingerName());
                result.add(albumNew);
            }
        }
        return result;
    }

    /**
     * 获取目录-歌曲 格式的数据
     */
    public static MusicFolder getMusicFolders() {
        // Stays null when the cursor is null, so a null return means either no cursor or a failure
        // while reading.
        MusicFolder musicFolder = null;
        Cursor cursor = HttpClient.getInstance().getContext().getContentResolver().query(
                MediaStore.Audio.Media.EXTERNAL_CONTENT_URI,
                new String[]{
                        MediaStore.Audio.Media._ID,//音乐id
                        MediaStore.Audio.Media.TITLE,//音乐标题
                        MediaStore.Audio.Media.DATA,//音乐文件的路径
                        MediaStore.Audio.Media.ALBUM_ID,//专辑ID
                        MediaStore.Audio.Media.ALBUM,//专辑
                        MediaStore.Audio.Media.ARTIST,//艺术家
                        MediaStore.Audio.Media.ARTIST_ID,
                        MediaStore.Audio.Media.DURATION,//时长
                        MediaStore.Audio.Media.SIZE//文件大小
                },
                //查询条件
                " 1=1 and " + MediaStore.Audio.Media.TITLE + " != '' and " + MediaStore.Audio.Media.DURATION + " > " + 60 * 1000,
                null,
                null);
        if (cursor != null) {
            try {
                musicFolder = new MusicFolder();
                // The map is attached before the loop, so filling it also fills the returned
                // MusicFolder.
                Map<String, List<MusicInfo>> musicInfos = new HashMap<>();
                musicFolder.setMusicFolders(musicInfos);
                while (cursor.moveToNext()) {
                    MusicInfo info = new MusicInfo();
                    info.setLocal(true);
                    info.setMusicId(String.valueOf(cursor.getInt(cursor
                            .getColumnIndex(MediaStore.Audio.Media._ID))));
                    info.setMusicName(cursor.getString(cursor.getColumnIndex(MediaStore.Audio.Media.TITLE)));
                    info.setLocalPath(cursor.getString(cursor.getColumnIndex(MediaStore.Audio.Media.DATA)));
                    int album_id = cursor.getInt(cursor.getColumnIndex(MediaStore.Audio.Media.ALBUM_ID));
                    info.setAlbumNames(new String[]{cursor.getString(cursor.getColumnIndex(MediaStore.Audio.Media.ALBUM))});
                    info.setSingerName(cursor.getString(cursor.getColumnIndex(MediaStore.Audio.Media.ARTIST)));
                    info.setSingerId(cursor.getString(cursor.getColumnIndex(MediaStore.Audio.Media.ARTIST_ID)));
                    info.setLength(cursor.getString(cursor.getColumnIndex(MediaStore.Audio.Media.DURATION)));
                    info.setPicUrl("" + albumArtUri(album_id));
                    info.setAlbumsId("" + album_id);
                    info.setLrcUrl("");
                    info.setBmp("");
                    info.setListenUrl("");
                    // The key is the parent directory with its exact case, unlike the
                    // case-insensitive match in queryMusic mode 4. Tracks are added in cursor
                    // order within each folder, and HashMap gives the folders no fixed order.
                    String folderName = info.getLocalPath().substring(0, info.getLocalPath().lastIndexOf(File.separator));
                    List<MusicInfo> folders = musicInfos.get(folderName);
                    if (folders != null)
                        folders.add(info);
                    else {
                        List<MusicInfo> temp = new ArrayList<>();
                        temp.add(info);
                        musicInfos.put(folderName, temp);
                    }
                }
            } catch (Exception e) {
                // An exception while reading discards any partial result and returns null, after
                // finally has closed the cursor.
                return null;
            } finally {
                if (cursor != null) cursor.close();
            }
        }
        return musicFolder;
    }

    /**
     * 获取所有基础数据
     */
    public static AllInfoFromLocalMusicData getAllLocalMusicData() {
        AllInfoFromLocalMusicData allInfoFromLocalMusicData = null;
        // Uses the same columns and filter as the other track queries, without the "1=1" prefix,
        // so the selected rows are the same.
        Cursor cursor = HttpClient.getInstance().getContext().getContentResolver().query(
                MediaStore.Audio.Media.EXTERNAL_CONTENT_URI,
                new String[]{
                        MediaStore.Audio.Media._ID,//音乐id
                        MediaStore.Audio.Media.TITLE,//音乐标题
                        MediaStore.Audio.Media.DATA,//音乐文件的路径
                        MediaStore.Audio.Media.ALBUM_ID,//专辑ID
                        MediaStore.Audio.Media.ALBUM,//专辑
                        MediaStore.Audio.Media.ARTIST,//艺术家
                        MediaStore.Audio.Media.ARTIST_ID,
                        MediaStore.Audio.Media.DURATION,//时长
                        MediaStore.Audio.Media.SIZE//文件大小
                },
                //查询条件
                " " + MediaStore.Audio.Media.TITLE + " != '' and " + MediaStore.Audio.Media.DURATION + " > " + 60 * 1000,
                null,
                null);
        if (cursor != null) {
            try {
                allInfoFromLocalMusicData = new AllInfoFromLocalMusicData();
                MusicFolder musicFolder = new MusicFolder();
                List<MusicInfo> musicInfoList = new ArrayList<>();
                ArrayList<AlbumNew> albumNewList = new ArrayList<>();
                ArrayList<SingerNew> singerNewList = new ArrayList<>();
                Map<String, List<MusicInfo>> musicInfos = new HashMap<>();

                // All four containers are attached to the result before the loop, so each row
                // fills the returned object in place.
                musicFolder.setMusicFolders(musicInfos);
                allInfoFromLocalMusicData.setAlbumList(albumNewList);
                allInfoFromLocalMusicData.setArtists(singerNewList);
                allInfoFromLocalMusicData.setMusicInfoList(musicInfoList);
                allInfoFromLocalMusicData.setMusicFolder(musicFolder);
                while (cursor.moveToNext()) {
                    MusicInfo info = new MusicInfo();
                    info.setLocal(true);
                    info.setMusicId(String.valueOf(cursor.getInt(cursor
                            .getColumnIndex(MediaStore.Audio.Media._ID))));
                    info.setMusicName(cursor.getString(cursor.getColumnIndex(MediaStore.Audio.Media.TITLE)));
                    info.setLocalPath(cursor.getString(cursor.getColumnIndex(MediaStore.Audio.Media.DATA)));
                    int album_id = cursor.getInt(cursor.getColumnIndex(MediaStore.Audio.Media.ALBUM_ID));
                    info.setAlbumNames(new String[]{cursor.getString(cursor.getColumnIndex(MediaStore.Audio.Media.ALBUM))});
                    info.setSingerName(cursor.getString(cursor.getColumnIndex(MediaStore.Audio.Media.ARTIST)));
                    info.setSingerId(cursor.getString(cursor.getColumnIndex(MediaStore.Audio.Media.ARTIST_ID)));
                    info.setLength(cursor.getString(cursor.getColumnIndex(MediaStore.Audio.Media.DURATION)));
                    info.setPicUrl("" + albumArtUri(album_id));
                    info.setAlbumsId("" + album_id);
                    info.setLrcUrl("");
                    info.setBmp("");
                    info.setListenUrl("");
                    musicInfoList.add(info);
                    //1、处理文件夹数据
                    String folderName = info.getLocalPath().substring(0, info.getLocalPath().lastIndexOf(File.separator));
                    List<MusicInfo> folders = musicInfos.get(folderName);
                    if (folders != null)
                        folders.add(info);
                    else {
                        List<MusicInfo> temp = new ArrayList<>();
                        temp.add(info);
                        musicInfos.put(folderName, temp);
                    }
                    //2、处理歌手数据
                    String name = info.getSingerName();
                    int index = -1;
                    for (int i = 0, _i = singerNewList.size(); i < _i; i++) {
                        if (singerNewList.get(i).getName().equals(name)) {
                            index = i;
                            break;
                        }
                    }
                    if (index != -1)
                        singerNewList.get(index).setFullSongTotal(singerNewList.get(index).getFullSongTotal() + 1);
                    else {
                        SingerNew singerNew = new SingerNew();
                        singerNew.setName(name);
                        singerNew.setId(info.getSingerId());
                        singerNew.setFullSongTotal(1);
                        singerNewList.add(singerNew);
                    }
                    //3、处理专辑数据
                    name = info.getAlbumNames()[0];
                    index = -1;
                    for (int i = 0, _i = albumNewList.size(); i < _i; i++) {
                        if (albumNewList.get(i).getName().equals(name)) {
                            index = i;
                            break;
                        }
                    }
                    if (index != -1)
                        albumNewList.get(index).setFullSongTotal(albumNewList.get(index).getFullSongTotal() + 1);
                    else {
                        AlbumNew albumNew = new AlbumNew();
                        albumNew.setId(info.getAlbumsId());
                        albumNew.setName(name);
                        albumNew.setFullSongTotal(1);
                        albumNew.setAlbumPic("" + albumArtUri(Long.parseLong("" + info.getAlbumsId())));
                        albumNew.setSingerName(info.getSingerName());
                        albumNewList.add(albumNew);
                    }
                }
            } catch (Exception e) {
                // Returns null on any exception, so a caller never receives partly built lists.
                return null;
            } finally {
                if (cursor != null) cursor.close();
            }
        }
        return allInfoFromLocalMusicData;
    }
}
