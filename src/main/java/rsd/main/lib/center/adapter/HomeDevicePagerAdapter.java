/*
 * Shows one RecyclerView grid per zone name inside a ViewPager. Each grid is filled from one
 * shared device list, filtered by zone, and the class keeps edit mode, selection and live updates
 * consistent across all those grids. setDatas stores the zones and devices and leaves edit mode;
 * because getItemPosition reports every page as gone, the pager then rebuilds each page through
 * instantiateItem. Every built page is kept in views, so power, data, selection and parent-name
 * changes can reach each live grid with a partial notify. Callbacks from each page's sub adapter
 * go to abstract methods a subclass implements, and getCurrentItem tells which zone is on screen.
 */
package rsd.main.lib.center.adapter;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;

import java.util.ArrayList;
import java.util.List;

import rsd.main.lib.R;
import rsd.main.lib.center.CenterEditInfo;

/**
 * 一个区域设备  adapter pager 显示 一个 HomeDeviceSubAdapter
 */
public abstract class HomeDevicePagerAdapter extends PagerAdapter{
    /**
     * Zone names, one per page in order; the index returned by getCurrentItem is used against this
     * list.
     */
    private List<String> zones;
    /**
     * Full device list behind every page; edit, select, power and parent-name state is written
     * onto these objects, and each page shows a filtered list built from them.
     */
    private List<HomeDeviceItemDevice> devices;

    /**
     * 是否 处于 编辑模式
     */
    private boolean isEdit ;


    /**
     * Root views of pages currently instantiated: added in instantiateItem and removed in
     * destroyItem, so the refresh methods only walk live grids.
     */
    private List<View> views = new ArrayList<>();

    @Override
    public int getCount() {
        return zones == null ? 0 : zones.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object o) {
        return view == o;
    }

    @Override
    public int getItemPosition(@NonNull Object object) {
        // Reporting every page as gone makes notifyDataSetChanged destroy and re-instantiate all
        // pages, so new data from setDatas is shown without tracking which zone moved.
        return POSITION_NONE ;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup viewGroup, int position) {
        Log.e("HomeDevicePagerAdapter" , "instantiateItem position = "+position);
        // Inflated with attachToRoot false because the view is added to the pager explicitly
        // before it is returned.
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.home_device_rv  ,viewGroup , false) ;
        RecyclerView rv = view.findViewById(R.id.deviceRv);
        rv.setTag(position);
        GridLayoutManager layoutManager = new GridLayoutManager(viewGroup.getContext() , 2);
        rv.setLayoutManager(layoutManager);
        // Built once per page; every callback goes straight to this pager adapter, so all pages
        // share one edit flag and one set of handlers.
        HomeDeviceSubAdapter adapter = new HomeDeviceSubAdapter(){
            @Override
            public boolean canChangeToEditMode() {
                return HomeDevicePagerAdapter.this.canChangeToEditMode() ;
            }

            @Override
            public void changeToEditMode() {
                HomeDevicePagerAdapter.this.changeToEditMode() ;
            }

            @Override
            public boolean isEdit() {
                return HomeDevicePagerAdapter.this.isEdit() ;
            }

            @Override
            public void onItemClick(HomeDeviceItemDevice item) {
                HomeDevicePagerAdapter.this.onItemClick(item) ;
            }

            @Override
            public void onItemControlClick(HomeDeviceItemDevice item) {
                HomeDevicePagerAdapter.this.onItemControlClick(item) ;
            }

            @Override
            public void onItemPowerClick(HomeDeviceItemDevice item, boolean newPower , int eleIndex) {
                HomeDevicePagerAdapter.this.onItemPowerClick(item , newPower , eleIndex) ;
            }

            @Override
            public void onItemSelectChange() {
                HomeDevicePagerAdapter.this.onItemSelectChange() ;
            }

            @Override
            public void setEdit(boolean isEdit) {
                HomeDevicePagerAdapter.this.setEdit(isEdit);
            }

            @Override
            public void updateAllSelect() {
                HomeDevicePagerAdapter.this.updateAllSelect();
            }
        } ;
        // Position is within range because getCount is the zone count; the sub list may be null
        // when there are no devices and is passed on as is.
        List<HomeDeviceItemDevice> subData = getSubDatas(zones.get(position));
        adapter.setNewItems(zones.get(position) , subData);
        rv.setAdapter(adapter);
        // Installed after the adapter is attached so getItemViewType can be asked per row; the
        // inner position parameter is a row in this grid, not the page position.
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                int type = adapter.getItemViewType(position);
                // 设备项占一列, 其他项占满一行
                if(type == 0) {
                    return 1 ;
                }
                return 2 ;
            }
        });
        viewGroup.addView(view);
        // Tracked so later partial refreshes can find this page's RecyclerView.
        views.add(view) ;
        return view;
    }


    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
        // Dropping the view here keeps destroyed pages out of every later refresh loop.
        views.remove(object);
        Log.e("HomeDevicePagerAdapter" , "destroyItem position = "+position);
    }


    /**
     * 根据 feedId 获取Item
     */
    private HomeDeviceItemDevice getItemByFeedId(long feedId){
        // Linear search returning the first device with this feedId, or null when the list is
        // empty or nothing matches.
        if(devices != null && !devices.isEmpty()){
            int size = devices.size();
            HomeDeviceItemDevice item = null ;
            for(int i = 0 ; i < size ; i ++){
                item = devices.get(i);
                if(item.feedId == feedId){
                    return item ;
                }
            }
        }
        return null ;
    }

    /**
     * 根据 UUID 获取Item
     */
    private HomeDeviceItemDevice getItemByUUID(String uuid) {
        if(devices != null && !devices.isEmpty()){
            int size = devices.size();
            HomeDeviceItemDevice item = null ;
            for(int i = 0 ; i < size ; i ++){
                item = devices.get(i);
                // TextUtils.equals treats two null uuids as equal, so a null uuid matches the
                // first device without one.
                if(TextUtils.equals(item.uuid , uuid)){
                    return item ;
                }
            }
        }
        return null ;
    }


    public void setDatas(List<String> zones , List<HomeDeviceItemDevice> devices){
        this.zones = zones ;
        this.devices = devices ;
        // Leaving edit mode here also clears selections on the new devices before the pages are
        // rebuilt.
        setEdit(false);//默认 非编辑模式
        notifyDataSetChanged();
    }


    /**
     * 分区的子项, 根据 分区名称从devices里过滤
     */
    private List<HomeDeviceItemDevice> getSubDatas(String zoneName){
        // Returns null rather than an empty list when there are no devices.
        if(devices == null || devices.isEmpty()){
            return null;
        }
        // The first special name, or an empty or null name, gives every device; the second keeps
        // shared devices; the third keeps unshared devices with no zone name; any other name keeps
        // exact zone matches. A shared device with no zone therefore shows on the first and second
        // pages but not on the third.
        if(TextUtils.isEmpty(zoneName) || TextUtils.equals("\u5168\u90e8\u8bbe\u5907" , zoneName)){
            return new ArrayList<>(devices) ;
        }
        if(TextUtils.equals("\u5171\u4eab" , zoneName)){
            List<HomeDeviceItemDevice> list = new ArrayList<>() ;
            for(HomeDeviceItemDevice item : devices){
                if(item.isShare){
                    list.add(item);
                }
            }
            return list;
        }else if(TextUtils.equals("\u9ed8\u8ba4\u623f\u95f4" , zoneName)){
            List<HomeDeviceItemDevice> list = new ArrayList<>() ;
            for(HomeDeviceItemDevice item : devices){
                if(TextUtils.isEmpty(item.zoneName) && !item.isShare){
                    list.add(item);
                }
            }
            return list;
        }else{
            List<HomeDeviceItemDevice> list = new ArrayList<>() ;
            for(HomeDeviceItemDevice item : devices){
                if(TextUtils.equals(item.zoneName , zoneName)){
                    list.add(item);
                }
            }
            return list;
        }
    }

    /**
     *  V : 是否在编辑模式
     */
    private void setEdit(boolean isEdit){
        // The flag is copied onto each device so rows can read it; leaving edit mode clears every
        // selection, while entering it keeps existing ones.
        this.isEdit = isEdit ;
        if(devices != null && !devices.isEmpty()){
             for(HomeDeviceItemDevice item : devices){
                 item.isEdit = isEdit ;
                 if(!isEdit){
                     item.isSelect = false ;
                 }
            }
        }
    }

    public boolean isEdit() {
        return isEdit;
    }


    /**
     *  V : 当前切换到的区域名
     *
     */
    private String getCurZoneName(){
        // Gives null when zones is null or the pager index is out of range.
        int curIndex = getCurrentItem() ;
        if(zones != null){
            if(curIndex >= 0 && curIndex < zones.size()){
                return zones.get(curIndex);
            }
        }
        return null;
    }

    /**
     *  V : 获取当前显示的区域的子项
     */
    private List<HomeDeviceItemDevice> getCurItems(){
        int curIndex = getCurrentItem() ;
        if(zones != null){
            if(curIndex >= 0 && curIndex < zones.size()){
                String zoneName = zones.get(curIndex) ;
                // Builds a fresh filtered list on each call, so the result reflects the device
                // objects' current flags.
                return getSubDatas(zoneName);
            }
        }
        return null;
    }


    /**
     * V : 获取选中的项目列表
     */
    public List<HomeDeviceItemDevice> getSelectItems(){
        // Returns null instead of an empty list when nothing is selected, so callers must check
        // for null.
        if(devices!= null && !devices.isEmpty()){
            List<HomeDeviceItemDevice> list = new ArrayList<>() ;
            for(HomeDeviceItemDevice item : devices){
                if(item.isSelect){
                    list.add(item);
                }
            }
            if(!list.isEmpty()){
                return list ;
            }
        }
        return null;
    }

    /**
     * V : 获取可以分享的 被选中的 设备
     */
    public List<HomeDeviceItemDevice> getCanShareSelectItems(){
        if(devices!= null && !devices.isEmpty()){
            List<HomeDeviceItemDevice> list = new ArrayList<>() ;
            for(HomeDeviceItemDevice item : devices){
                // Shareable means selected, not itself shared, and with a non-null uuida whose
                // unShare is false.
                if(item.uuida != null && !item.uuida.unShare && item.isSelect && !item.isShare){
                    list.add(item);
                }
            }
            if(!list.isEmpty()){
                return list ;
            }
        }
        return null;
    }

    /**
     * V : 获取可以重命名的 被选中的 设备
     */
    public List<HomeDeviceItemDevice> getCanRenameSelectItems() {
        if(devices!= null && !devices.isEmpty()){
            List<HomeDeviceItemDevice> list = new ArrayList<>() ;
            for(HomeDeviceItemDevice item : devices){
                if(item.isSelect && !item.isShare){
                    list.add(item);
                }
            }
            if(!list.isEmpty()){
                return list ;
            }
        }
        return null;
    }

    /**
     * 修改某个 设备 为 最新 的 设备
     */
    public void setNew(HomeDeviceItemDevice newDevice){
        if(newDevice == null){
            return;
        }
        if(devices!= null && !devices.isEmpty()){
            int size = devices.size();
            HomeDeviceItemDevice item = null ;
            for(int i = 0 ; i < size ; i ++){
                item = devices.get(i);
                // Updates the first device with the same uuid in place; no view is refreshed here.
                if(TextUtils.equals(item.uuid , newDevice.uuid)){
                    item.setNew(newDevice);
                    return ;
                }
            }
        }
    }

    public CenterEditInfo getCurCenterEditInfo(){
        CenterEditInfo info = new CenterEditInfo() ;
        // Outside edit mode the info is returned with its defaults untouched.
        if(!isEdit){
            return info ;
        }
        info.editFlag = 1 ;
        List<HomeDeviceItemDevice> curItems = getCurItems() ;
        if(curItems != null && !curItems.isEmpty()){
            int total = 0 ;
            int totalSelect = 0 ;
            for(HomeDeviceItemDevice item : curItems){
                total ++ ;
                if(item.isSelect){
                    totalSelect ++ ;
                }
            }
            // Counts only the current page: 5 devices with 3 selected gives true, 5 of 5 gives
            // false, and an empty page gives true.
            info.isSelectAll = total > 0 && totalSelect < total;
        }else{
            info.isSelectAll = true ;
        }

        // These counts run over every device, not just the current page, so selections made on
        // other zones count too. Example: two own selected devices, one of them shareable, plus
        // one selected shared device give selectCount 3, delete on, rename off because 2 is not 1,
        // and share on.
        List<HomeDeviceItemDevice> devices = this.devices ;
        if(devices != null && !devices.isEmpty()){
            int totalSelect = 0 ;
            int totalSelectCanRename = 0 ;
            int totalSelectCanShare =  0;
            for(HomeDeviceItemDevice item : devices){
                if(item.isSelect){
                    totalSelect ++ ;
                    if(!item.isShare){
                        totalSelectCanRename ++ ;
                        if(item.uuida != null && !item.uuida.unShare){
                            totalSelectCanShare ++ ;
                        }
                    }
                }
            }
            info.selectCount = totalSelect ;
            info.deleteCanUse = (totalSelect > 0 );//需选择了 才可使用
            info.renameCanUse = (totalSelectCanRename == 1) ;//需要 1 个原生 可修改的
            info.shareCanUse = (totalSelectCanShare > 0 ) ;//需要 >= 1 个可分享的
        }else{
            // selectCount keeps its default here.
            info.renameCanUse = false ;
            info.deleteCanUse = false ;
            info.shareCanUse = false ;
        }
        return info ;
    }


    //结束编辑模式
    public void exitEditMode() {
        // Flags are cleared first so the following row refresh draws the unselected, non-edit
        // state.
        setEdit(false);
        updateAllSelect();
    }

    /**
     * 更新所有的 子项视图的 被选中状态显示
     */
    private void updateAllSelect(){
        // Sends the same payload to every row of every live page, not just the current one.
        Bundle bundle = new Bundle() ;
        bundle.putBoolean("isSelect" , true);
        for(View v : views){
            RecyclerView rv = v.findViewById(R.id.deviceRv);
            if(rv == null){
                continue;
            }
            RecyclerView.Adapter adapter = rv.getAdapter() ;
            if(adapter == null){
                continue;
            }
            adapter.notifyItemRangeChanged(0 , adapter.getItemCount() , bundle) ;
        }
    }


    /**
     * 电源状态改变
     */
    public void onPowerChange(long feedId , boolean newPower , int eleIndex) {
        // Does nothing when the feedId is unknown or the element already has this state, so
        // repeated reports do not redraw.
        HomeDeviceItemDevice item = getItemByFeedId(feedId);
        if(item == null){
            return;
        }
        boolean open = item.isOpen(eleIndex) ;
        if(open == newPower){
            return;
        }
        //刷新
        item.setOpen(newPower , eleIndex);
        Bundle bundle = new Bundle() ;
        bundle.putBoolean("status" , true) ;
        notifyViewsStatus(item , bundle);
    }

    /**
     * 在所有页面中定位 item 并局部刷新
     */
    private void notifyViewsStatus(HomeDeviceItemDevice item , Object pLoad){
        // views is created with the field, so this only returns early when no page is live.
        if(views == null || views.isEmpty()){
            return;
        }
        for(View v : views){
            RecyclerView rv = v.findViewById(R.id.deviceRv);
            if(rv == null){
                continue;
            }
            RecyclerView.Adapter adapter = rv.getAdapter() ;
            if(adapter == null){
                continue;
            }
            // Every RecyclerView found here got a HomeDeviceSubAdapter in instantiateItem, which
            // this cast relies on.
            HomeDeviceSubAdapter subAdapter = (HomeDeviceSubAdapter) adapter ;
            int index = subAdapter.getItemPosition(item) ;
            // A negative index means this page does not show the device, so that page is skipped.
            if(index >= 0){
                subAdapter.notifyItemChanged(index , pLoad);
            }
        }
    }

    /**
     * 设备数据更新
     * V
     */
    public void onUpdateDevice(HomeDeviceItemDevice newData) {
        // Runs first with the sub adapter's static pfkUuid, before newData is checked for null.
        onUpdateDeviceNew(newData, HomeDeviceSubAdapter.pfkUuid);
        if(newData == null){
            return ;
        }
        HomeDeviceItemDevice item = getItemByUUID(newData.uuid) ;
        if(item == null){
            return;
        }
        // The payload is taken before setNew so it compares old and new values; when it is null
        // the data is still updated but no row is redrawn.
        Object pLoad = HomeDeviceDiffCallback.getPlayload(item , newData);
        item.setNew(newData) ;
        //局部刷新
        if(pLoad == null){//没有变化
            return;
        }
        notifyViewsStatus(item , pLoad);
    }

    /**
     * 根据 pkUuid 定位 item 并局部刷新
     */
    public void onUpdateDeviceNew(HomeDeviceItemDevice newData, String pkUuid) {
        // Finds the device whose uuid equals pkUuid, builds the payload from newData and pkUuid,
        // and redraws only when that payload is not null.
        HomeDeviceItemDevice item = getItemByUUID(pkUuid) ;
        if(item == null){
            return;
        }
        Object pLoad = HomeDeviceDiffCallback.getPlayload(newData , pkUuid);
        //局部刷新
        if(pLoad == null){//没有变化
            return;
        }
        notifyViewsStatus(item , pLoad);
    }

    /**
     * zoneName 是否是当前显示的区域
     */
    public boolean isSameZoneName(String zoneName){
        // Two nulls compare equal, so a null zoneName returns true when the current page index is
        // out of range.
        return TextUtils.equals(zoneName , getCurZoneName());
    }


    /**
     * 将看到的区域的item 被全部选中
     * */
    public void selectAll(boolean isSelect) {
        // The filters below mirror getSubDatas branch for branch; changing one without the other
        // would select devices the page does not show.
        if(devices == null || devices.isEmpty()){
            return;
        }
        boolean changed = false ;
        String zoneName = getCurZoneName();
        if(TextUtils.isEmpty(zoneName) || TextUtils.equals("\u5168\u90e8\u8bbe\u5907" , zoneName)){
            for(HomeDeviceItemDevice item : devices){
                // changed only records that some device matched, even when its selection already
                // equalled isSelect.
                changed = true;
                item.isSelect = isSelect ;
            }
        }else if(TextUtils.equals("\u5171\u4eab" , zoneName)){
            for(HomeDeviceItemDevice item : devices){
                if(item.isShare){
                    changed = true;
                    item.isSelect = isSelect ;
                }
            }
        }else if(TextUtils.equals("\u9ed8\u8ba4\u623f\u95f4" , zoneName)){
            for(HomeDeviceItemDevice item : devices){
                if(TextUtils.isEmpty(item.zoneName) && !item.isShare){
                    changed = true;
                    item.isSelect = isSelect ;
                }
            }
        }else{
            for(HomeDeviceItemDevice item : devices){
                if(TextUtils.equals(item.zoneName , zoneName)){
                    changed = true;
                    item.isSelect = isSelect ;
                }
            }
        }
        if(changed){
            updateAllSelect();
        }
    }

    /**
     * V : 更新 pFeedId 对应的子设备 的父设备name
     * 将 最新的 name 应用到 子设备上
     */
    public void updateSubDevicesParentName(long pFeedId, String parentName) {
        // Feed ids of zero or below are ignored.
        if(pFeedId <= 0){
            return ;
        }
        // The device list is updated first, then the items held by each page's sub adapter, since
        // those rows are what is drawn.
        setParentNames(pFeedId , parentName);//先设置进 列表数据里

        for(View v : views){
            RecyclerView rv = v.findViewById(R.id.deviceRv);
            if(rv == null){
                continue;
            }
            RecyclerView.Adapter adapter = rv.getAdapter() ;
            if(adapter == null){
                continue;
            }
            HomeDeviceSubAdapter subAdapter = (HomeDeviceSubAdapter) adapter ;
            // Read straight from the sub adapter; only device rows are checked, and each match
            // gets a partial notify carrying the new name.
            List<HomeDeviceItem> items = subAdapter.items ;
            if(items == null || items.isEmpty()){
                continue;
            }
            HomeDeviceItem item = null ;
            int size = items.size();
            for(int i = 0 ; i < size ; i ++){
                item = items.get(i);
                if(item instanceof HomeDeviceItemDevice){
                    HomeDeviceItemDevice deviceItem = (HomeDeviceItemDevice)item ;
                    if(deviceItem.pFeedId == pFeedId) {
                        deviceItem.parentDeviceName = parentName ;
                        Bundle bundle = new Bundle() ;
                        bundle.putString("parentDeviceName" , parentName);
                        subAdapter.notifyItemChanged(i , bundle);
                    }
                }

            }
        }
    }

    /**
     * 设置 pFeedId 对应的子设备的父设备名称
     */
    private void setParentNames(long pFeedId , String parentName){
        if(devices== null || devices.isEmpty()){
            return;
        }
        for(HomeDeviceItemDevice item : devices){
            if(item.pFeedId == pFeedId) {
                item.parentDeviceName = parentName ;
            }
        }
    }


    /**
     * 触发进入编辑模式
     */
    public abstract void changeToEditMode() ;

    /**
     * 是否可以触发进入编辑模式
     */
    public abstract boolean canChangeToEditMode();


    /**
     * 子项 控制按钮点击
     */
    public abstract void onItemControlClick(HomeDeviceItemDevice item) ;

    /**
     *  子项的点击
     */
    public abstract void onItemClick(HomeDeviceItemDevice item) ;

    /**
     * 控制开关状态
     */
    public abstract void onItemPowerClick(HomeDeviceItemDevice item , boolean newOpen , int eleIndex) ;

    /**
     * 选中项
     */
    public abstract void onItemSelectChange() ;

    /**
     * 获取当前显示的界面
     */
    public abstract int getCurrentItem() ;

    /**
     * 显示 short time 的toast
     */
    public abstract void showShortToast(String msg) ;
}
