/*
 * Shows the detail page for one voice skill: its title, its icon and a list of example phrases
 * grouped by sub-feature. The caller passes the skill index as the "id" extra through startWithId.
 * onCreate first runs initIntent, which checks that index against MenuResources and fills index,
 * iconRes and title, and only then builds the views. getSamples maps the same index to its
 * hard-coded sample groups, and SkillMainItemAdapter renders them. If the extra is missing or out
 * of range, the activity finishes without showing anything.
 */
package com.brirebex.smarthome.second.xiaoda;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.brirebex.smarthome.base.BaseActivity;
import com.brirebex.smarthome.second.base.xiaoda.skillitem.SkillMainItemAdapter;

import app.device.DeviceListItem;

import app.menu.MenuResources;

import statusbar.StatusBarHelper;

import list.item.ListItem;

import rsd.main.lib.R;

import java.util.ArrayList;
import java.util.List;

public class SkillMainItemActivity extends BaseActivity {

  private RecyclerView recyclerView;
  private SkillMainItemAdapter adapter;
  private ImageView imageView;

  /**
   * These are set by initIntent and hold meaningful values only after it returns true; index
   * selects both the MenuResources entries and the getSamples case.
   */
  public int index;
  public int iconRes;
  public String title;

  /**
   * Stores the index under the key "id", the same key that initIntent reads back; changing one key
   * without the other makes every detail screen close at once.
   */
  public static void startWithId(Context context, int id) {
    Intent starter = new Intent(context, SkillMainItemActivity.class);
    starter.putExtra("id", id);
    context.startActivity(starter);
  }

  private boolean initIntent() {

    Intent intent = getIntent();
    if (intent == null) return false;

    Bundle bundle = intent.getExtras();
    if (bundle == null) return false;

    // The containsKey check comes first because getInt returns 0 for a missing key, which would
    // silently show skill 0 instead of rejecting the launch.
    if (!bundle.containsKey("id")) return false;
    index = bundle.getInt("id");
    // Each array is bounds-checked before it is read, so id 17 passes only if iconIds and labels
    // both have at least 18 entries. Any failed check returns false, and onCreate then finishes
    // instead of throwing.
    if (index < 0) return false;
    if (index >= MenuResources.iconIds.length) return false;
    iconRes = MenuResources.iconIds[index];
    if (index >= MenuResources.labels.length) return false;
    title = MenuResources.labels[index];

    return true;

  }

  /**
   * 格式化数据
   */
  public List<DeviceListItem> getSamples(int index) {

    List<DeviceListItem> list = new ArrayList<>();

    // Each case adds groups made of a sub-feature name and its sample phrases joined by newline
    // characters. An index with no case, such as 18, falls through to default and yields an empty
    // list.
    switch (index) {
      case 0: {
        list.add(new ListItem("播放音乐", "我想听刘德华的歌。\n我想听音乐。\n放花千骨的主题曲。"));
        list.add(new ListItem("音乐控制", "将音量调大一些。\n换一首歌。\n播放暂停一下。"));
        list.add(new ListItem("音乐推荐", "给我推荐一些歌。\n随便播放一些歌。"));
        break;
      }
      case 1: {
        list.add(new ListItem("播放热点", "我想听新闻。\n播放头条新闻。"));
        list.add(new ListItem("频道播放", "我想听科技新闻。"));
        list.add(new ListItem("关键词搜索新闻", "我想听星辰电器的新闻。\n有没有杨幂的新闻。"));
        break;
      }
      case 2: {
        list.add(new ListItem("推荐故事", "讲个故事。\n播放故事。"));
        list.add(new ListItem("名称点播故事", "我想听白雪公主的故事。\n播放灰姑娘的故事。"));
        list.add(new ListItem("故事分类点播故事", "讲个童话故事。\n播放个寓言故事。"));
        break;
      }
      case 3: {
        list.add(new ListItem("推荐笑话", "讲个笑话。\n我想听笑话。"));
        list.add(new ListItem("分类点播笑话", "讲个冷笑话。\n来个校园笑话。"));
        break;
      }
      case 4: {
        list.add(new ListItem("根据诗词名来点播", "来一首李白的静夜思。\n李白的静夜思。"));
        list.add(new ListItem("诗句来点播", "白日依山尽的下一句是什么？\n长恨歌的最后一句是什么？"));
        break;
      }
      case 5: {
        list.add(new ListItem("闲聊对话", "世界上最无聊的问题是什么？\n最近有什么新闻吗？\n小达，你爸爸是谁呢？\n能给我介绍个女朋友吗？"));
        break;
      }
      case 6: {
        list.add(new ListItem("根据地点来查询", "北京天气怎么样？\n合肥这周热不热？"));
        list.add(new ListItem("根据时间来查询", "明天合肥天气怎么样？\n合肥一周天气。"));
        break;
      }
      case 7: {
        list.add(new ListItem("问答百科", "百度搜索张学友。\n周星驰的百科。\n百科催眠大师。\n看看合肥的百科。"));
        break;
      }
      case 8: {
        list.add(new ListItem("附近", "附近有什么酒店？\n这附近有什么美食？\n这边有没有干洗店？"));
        break;
      }
      case 9: {
        list.add(new ListItem("星座", "白羊座今年的运势。\n摩羯座与白羊座的最佳配偶。\n处女座今年运势怎样。\n水瓶座下周运势。\n双子座本月运势。\n白羊座的特点。"));
        break;
      }
      case 10: {
        list.add(new ListItem("彩票", "找找大乐透的获奖号码。\n双色球18036期。\n福彩25选5的开奖号码。\n搜索七乐彩的开奖日期。"));
        break;
      }
      case 11: {
        list.add(new ListItem("历史上的今天", "历史上的今天发生了什么？\n历史上的今天有什么大事？\n今天的历史性事件有哪些？\n1990年历史上的今天发生了什么？\n历史上的3月4号发生了什么？\n2009年的5月4日发生了什么？"));
        break;
      }
      case 12: {
        list.add(new ListItem("航班列车", "看一下去哈尔滨的航班。\n帮我买一张明天的机票。\n订一张合肥到广州的机票。\n明天南京到上海的飞机。\n明天下午东航飞北京的航班。\n来一张去北京的火车票。\n合肥到北京的火车有票吗？\n我要买明天合肥到上海的动车票。"));
        break;
      }
      case 13: {
        list.add(new ListItem("路线规划", "从家里去市府广场坐公交怎么走？"));
        break;
      }
      case 14: {
        list.add(new ListItem("数字计算", "45的三次方。\n根号76。\n45与53的差是多少。\n2+2+2+2+2-3/4。\n5÷2等于多少。"));
        break;
      }
      case 15: {
        list.add(new ListItem("节假日查询", "放假安排。\n国庆节放假安排。\n2018年端午节放几天假。\n查一下春节放几天假。"));
        break;
      }
      case 16: {
        list.add(new ListItem("闹钟", "定明天早上八点的闹钟。\n设置晚上10点的闹钟。"));
        break;
      }
      case 17: {
        list.add(new ListItem("提醒", "定明天下午3点去上班的提醒。\n设置晚上10点打电话给妈妈的提醒。\n提醒我明天10点去公司。"));
        break;
      }
      default:
        break;
    }

    return list;

  }

  @Override
  protected void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    // Validation runs before setContentView, so an invalid launch never inflates the layout. The
    // return stops the rest of onCreate, which would otherwise use an unset title and icon.
    if (!initIntent()) {
      finish();
      return;
    }

    StatusBarHelper.setup(this);

    setContentView(R.layout.fragment_menu_sample_recyclerview);

    setTitle(title);

    imageView = (ImageView) findViewById(R.id.imageView);
    imageView.setImageResource(iconRes);

    recyclerView = (RecyclerView) findViewById(R.id.menu_rv);
    recyclerView.setLayoutManager(new LinearLayoutManager(this));
    adapter = new SkillMainItemAdapter(getSamples(index), this);
    recyclerView.setAdapter(adapter);

  }

}
