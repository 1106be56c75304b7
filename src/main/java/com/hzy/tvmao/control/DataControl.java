/*
 * Entry points that each build one network task with a fixed task key and start it at once;
 * results reach the given listener through the ControlTaskBase flow, on the thread chosen by the
 * listener's sync setting. Each call makes a fresh task, so repeated calls run side by side and
 * are not merged. The keys are copied into every returned ModelBean, which lets one listener tell
 * responses apart.
 */
package com.hzy.tvmao.control;

public class DataControl extends ControlTaskBase {
    public static String COUNT_DATA_KEY = "getCountData";
    public static String DETAIL_HEAD_KEY = "getDetailHeadData";
    public static String DRAMA_BASE_KEY = "getDramaBaseData";
    public static String DRAMA_EPI_KEY = "getDramaEpiData";
    public static String MOVIE_BASE_KEY = "getMovieBaseData";
    public static String SPORTS_BASE_KEY = "getSportsBaseData";
    public static String OBJECT_PIC_URL_KEY = "TASKKEY_GETOBJECTPICURL";
    public static String SEARCH_CHANNEL_KEY = "getSearchChannelDataFromNet";
    public static String STILLS_DATA_KEY = "getStillsData";
    public static String TV_SHOW_BASE_KEY = "getTvShowBaseData";
    public static String TV_SHOW_SECTION_KEY = "getTvShowSectionData";

    public void getCountData(String objectId, short countType, ControlTaskBase.ResponseListener responseListener) {
        // Returns as soon as the task is started; with a synchronous listener the callback has
        // already run by the time this returns.
        new CountDataTask(this, responseListener, COUNT_DATA_KEY, objectId, countType).exec();
    }

    public void getDetailHeadData(String objectId, short objectType, int sourceType, ControlTaskBase.ResponseListener responseListener) {
        new DetailHeadTask(this, responseListener, DETAIL_HEAD_KEY, objectId, objectType, sourceType).exec();
    }

    public void getDramaBaseData(String objectId, ControlTaskBase.ResponseListener responseListener) {
        new DramaBaseTask(this, responseListener, DRAMA_BASE_KEY, objectId).exec();
    }

    public void getDramaEpiData(String objectId, int numbers, ControlTaskBase.ResponseListener responseListener) {
        new DramaEpiTask(this, responseListener, DRAMA_EPI_KEY, objectId, numbers).exec();
    }

    public void getMovieBaseData(String objectId, ControlTaskBase.ResponseListener responseListener) {
        new MovieBaseTask(this, responseListener, MOVIE_BASE_KEY, objectId).exec();
    }

    public void getObjectPicUrl(String objectId, String channelNum, String source, ControlTaskBase.ResponseListener responseListener) {
        // channelNum and source become PicUrlTask's type and extra fields, in that order.
        new PicUrlTask(this, responseListener, OBJECT_PIC_URL_KEY, objectId, channelNum, source).exec();
    }

    public void getSearchChannelDataFromNet(String searchKey, ControlTaskBase.ResponseListener responseListener) {
        new ChannelTask(this, responseListener, SEARCH_CHANNEL_KEY, searchKey).exec();
    }

    public void getSportsBaseData(String sportsId, ControlTaskBase.ResponseListener responseListener) {
        new SportsBaseTask(this, responseListener, SPORTS_BASE_KEY, sportsId).exec();
    }

    public void getStillsData(String objectId, short objectType, ControlTaskBase.ResponseListener responseListener) {
        // Arguments are reordered here because StillsDataTask takes the type code before the id.
        new StillsDataTask(this, responseListener, STILLS_DATA_KEY, objectType, objectId).exec();
    }

    public void getTvShowBaseData(String tvShowId, ControlTaskBase.ResponseListener responseListener) {
        new TvShowBaseTask(this, responseListener, TV_SHOW_BASE_KEY, tvShowId).exec();
    }

    public void getTvShowSectionData(String tvShowId, ControlTaskBase.ResponseListener responseListener) {
        new TvShowSectionTask(this, responseListener, TV_SHOW_SECTION_KEY, tvShowId).exec();
    }

    public void searchAllProgram(String searchKey, boolean ignoreChannelAndCity, ControlTaskBase.ResponseListener responseListener) {
        // The search key is also passed as the task key, so beans from this call carry the search
        // text instead of one of the constants above.
        new SearchAllTask(this, responseListener, searchKey, searchKey, ignoreChannelAndCity).exec();
    }
}
