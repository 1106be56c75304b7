/*
 * Static facade for callers that use IRequestResult: each method wraps the callback with
 * ResultWrapper.wrap, then starts the matching request on a new DataControl or ProgramControl, or
 * on the LineupManager instance, and returns without waiting. The URL constants are all built
 * once, when the class initializes, from the host SDKConfig returns, so a later host change does
 * not reach them. The two replaceParams overloads add the same client identifier and channel
 * fields to either a parameter map or an EventPoster.
 */
package com.hzy.tvmao.control;

import com.hzy.tvmao.control.param.SearchPlayingParam;
import com.hzy.tvmao.interf.IRequestResult;
import com.hzy.tvmao.model.legacy.api.ApiClient;
import com.hzy.tvmao.model.legacy.api.EventPoster;
import com.kookong.app.data.ChannelData;
import com.kookong.app.data.CompetitionDetailData;
import com.kookong.app.data.DefaultChannelList;
import com.kookong.app.data.DramaDetailData;
import com.kookong.app.data.DramaEpisodeData;
import com.kookong.app.data.IrData;
import com.kookong.app.data.MovieDetailData;
import com.kookong.app.data.ObjectCounter;
import com.kookong.app.data.ObjectHeadData;
import com.kookong.app.data.PlayingProgramData;
import com.kookong.app.data.SearchData;
import com.kookong.app.data.StillsData;
import com.kookong.app.data.TvcolumnDetailData;
import com.kookong.app.data.TvcsectionData;
import com.kookong.config.SDKConfig;

import java.util.HashMap;

public class KKSpecControl {
    /**
     * Evaluated once during static initialization; every URL constant below concatenates it and
     * keeps that value for the life of the process.
     */
    private static final String URL_WEB_SITE_WITH_SCHEMA = SDKConfig.getKKSpecHOST();
    public static final String GET_LINEUP_DEFAULT = URL_WEB_SITE_WITH_SCHEMA + "/m/defaultchannels";
    public static final String URL_API_DRAMA_EPI = URL_WEB_SITE_WITH_SCHEMA + "/m/dramaepidata";
    public static final String URL_API_GETIRDATABYID_TEST = URL_WEB_SITE_WITH_SCHEMA + "/m/testrc1";
    public static final String URL_API_GET_DRAMA_DETAIL = URL_WEB_SITE_WITH_SCHEMA + "/m/dramadetail";
    public static final String URL_API_GET_MOVIE_DETAIL = URL_WEB_SITE_WITH_SCHEMA + "/m/moviedetail";
    public static final String URL_API_GET_OBJECT_COUNTER = URL_WEB_SITE_WITH_SCHEMA + "/m/objcounter";
    public static final String URL_API_GET_OBJECT_HEADDATA = URL_WEB_SITE_WITH_SCHEMA + "/m/objectheaddata";
    public static final String URL_API_OBJECT_PICURL = URL_WEB_SITE_WITH_SCHEMA + "/m/picurl";
    public static final String URL_API_PLAYINGPROGRAM = URL_WEB_SITE_WITH_SCHEMA + "/m/playingprogram";
    public static final String URL_API_GET_STILLS_LIST = URL_WEB_SITE_WITH_SCHEMA + "/m/stillslist";
    public static final String URL_API_SEARCH_ALL = URL_WEB_SITE_WITH_SCHEMA + "/m/search";
    public static final String URL_API_GET_SPORT_DETAIL = URL_WEB_SITE_WITH_SCHEMA + "/m/compdetail";
    public static final String URL_API_SEARCH_CHANNEL = URL_WEB_SITE_WITH_SCHEMA + "/m/searchchannel";
    public static final String URL_API_GET_TVCOLUMN_PERIODS = URL_WEB_SITE_WITH_SCHEMA + "/m/tvcsectiondata";
    public static final String URL_API_GET_TVCOLUMN_SUMAMARY = URL_WEB_SITE_WITH_SCHEMA + "/m/tvcolumndetail";

    /**
     * Public and mutable; both replaceParams overloads read it on each call, so a change affects
     * later requests only.
     */
    public static String CHANNEL_FOR_APP = "examplevendor";

    /**
     * Its callback does nothing, so passing it leaves the EventPoster as it is when params become
     * ready.
     */
    public static class NoOpParamsListener implements ApiClient.ParamsListener {
        @Override
        public void onParamsReady(EventPoster eventPoster) {
        }
    }

    public static void getAllDefaultLineUps(int start, int count, IRequestResult<DefaultChannelList> iRequestResult) {
        // start and count are forwarded unchanged to the shared LineupManager instance.
        LineupManager.getInstance().getDefaultLineUps(start, count, ResultWrapper.wrap(iRequestResult));
    }

    public static void getChannelPlayingProgram(SearchPlayingParam searchPlayingParam, String suggestKey, IRequestResult<PlayingProgramData> iRequestResult) {
        // The search parameters travel as their toString form, so that method decides what is
        // actually sent.
        new ProgramControl().getPlayingProgram(searchPlayingParam.toString(), suggestKey, ResultWrapper.wrap(iRequestResult));
    }

    public static void getCountData(short typeCode, String objectId, IRequestResult<ObjectCounter> iRequestResult) {
        // Argument order differs from DataControl: the type code comes first here and is swapped
        // on the way through.
        new DataControl().getCountData(objectId, typeCode, ResultWrapper.wrap(iRequestResult));
    }

    public static void getDetailHeadData(String objectId, short objectType, int reponseType, IRequestResult<ObjectHeadData> iRequestResult) {
        new DataControl().getDetailHeadData(objectId, objectType, reponseType, ResultWrapper.wrap(iRequestResult));
    }

    public static void getDramaBaseData(String objectId, IRequestResult<DramaDetailData> iRequestResult) {
        new DataControl().getDramaBaseData(objectId, ResultWrapper.wrap(iRequestResult));
    }

    public static void getDramaEpiData(String objectId, int reponseType, IRequestResult<DramaEpisodeData> iRequestResult) {
        // The second argument lands in DataControl's numbers parameter and from there in
        // DramaEpiTask.
        new DataControl().getDramaEpiData(objectId, reponseType, ResultWrapper.wrap(iRequestResult));
    }

    public static void getIrDataById_test(String rc1Id, IRequestResult<IrData> iRequestResult) {
        new ProgramControl().getIrData(rc1Id, ResultWrapper.wrap(iRequestResult));
    }

    public static void getMovieBaseData(String objectId, IRequestResult<MovieDetailData> iRequestResult) {
        new DataControl().getMovieBaseData(objectId, ResultWrapper.wrap(iRequestResult));
    }

    public static void getObjectPicUrl(String objectId, String channelNum, String source, IRequestResult<String> iRequestResult) {
        new DataControl().getObjectPicUrl(objectId, channelNum, source, ResultWrapper.wrap(iRequestResult));
    }

    public static void getSearchChannelDataFromNet(String searchKey, IRequestResult<ChannelData> iRequestResult) {
        new DataControl().getSearchChannelDataFromNet(searchKey, ResultWrapper.wrap(iRequestResult));
    }

    public static void getSportsBaseData(String sportsId, IRequestResult<CompetitionDetailData> iRequestResult) {
        new DataControl().getSportsBaseData(sportsId, ResultWrapper.wrap(iRequestResult));
    }

    public static void getStillsData(short objectType, String objectId, IRequestResult<StillsData> iRequestResult) {
        // As with getCountData, the type code leads here and is moved behind the id for
        // DataControl.
        new DataControl().getStillsData(objectId, objectType, ResultWrapper.wrap(iRequestResult));
    }

    public static void getTVShowBaseData(String tvShowId, IRequestResult<TvcolumnDetailData> iRequestResult) {
        new DataControl().getTvShowBaseData(tvShowId, ResultWrapper.wrap(iRequestResult));
    }

    public static void getTVShowSectionData(String tvShowId, IRequestResult<TvcsectionData> iRequestResult) {
        new DataControl().getTvShowSectionData(tvShowId, ResultWrapper.wrap(iRequestResult));
    }

    public static HashMap<String, String> replaceParams(HashMap<String, String> hashMap) {
        // put replaces any existing s or channel entries, and the same map is changed in place and
        // returned, so the caller's map is modified too.
        hashMap.put("s", "android-examplevendor");
        hashMap.put("channel", CHANNEL_FOR_APP);
        return hashMap;
    }

    public static EventPoster replaceParams(EventPoster eventPoster) {
        // Sets the protocol to http before adding the same two parameters as the map overload; the
        // poster passed in is changed and returned.
        eventPoster.setProtocol(EventPoster.ActivityComponent.http);
        eventPoster.addParam("s", "android-examplevendor");
        eventPoster.addParam("channel", CHANNEL_FOR_APP);
        return eventPoster;
    }

    public static void searchAllProgram(String searchKey, boolean asTitle, IRequestResult<SearchData> iRequestResult) {
        // asTitle feeds DataControl's ignoreChannelAndCity flag, which SearchAllTask passes to
        // ApiService.searchAll.
        new DataControl().searchAllProgram(searchKey, asTitle, ResultWrapper.wrap(iRequestResult));
    }
}
