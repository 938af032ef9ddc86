/*
 * Builds, once at class load, four fixed lookup tables that tie 105 emoticon drawables to their
 * Chinese display names and to PNG file names. A static initializer fills an ordered Vector of
 * drawable ids, a name-to-id table, an id-to-name table and a name-to-file table, all from
 * literals. None of the four is read while another is filled, so the order of the fill steps does
 * not matter. Callers read the public static fields directly, since there are no methods. The
 * entries run in step: drawable eNNN sits beside its name and beside "eNNN.png", so a caller can
 * go from a position to an id, a name and a file.
 */
package com.tordalia.client.chat;

import com.apai.xfinder4personal.zryf.R;

import java.util.Hashtable;
import java.util.Vector;

/**
 * The class has no constructor of its own and no instance members, so every use goes through its
 * static fields and nothing needs to be created first.
 */
public class EmoticonTable {
    //全部资源
    public static Vector<Integer> resourceIds;
    //EmotionName到resourID的对应表
    public static Hashtable<String, Integer> nameToResource;
    //EmotionName到文件名对应表
    public static Hashtable<String, String> nameToFileName;
    //EmotionId到EmotionName的对应表
    public static Hashtable<Integer, String> resourceToName;

    static {
        // Runs once, when the JVM first initializes the class, so any other class that reads these
        // fields after that sees them filled. The ids come from the generated R class as int
        // constants and are boxed to Integer on each add or put. Vector and Hashtable lock around
        // each single call, but the fields are public, static and not final, so any code can
        // replace a table or change its entries after this block.
        resourceIds = new Vector<Integer>();
        resourceIds.clear();
        // Ids are added in file-number order, so position i holds drawable e-i: index 0 gives
        // e000, index 50 gives e050 and index 104 gives e104, and size() is 105. Any lookup by
        // index depends on this order; inserting a new drawable in the middle would shift every
        // later index by one.
        resourceIds.add(R.drawable.e000);
        resourceIds.add(R.drawable.e001);
        resourceIds.add(R.drawable.e002);
        resourceIds.add(R.drawable.e003);
        resourceIds.add(R.drawable.e004);
        resourceIds.add(R.drawable.e005);
        resourceIds.add(R.drawable.e006);
        resourceIds.add(R.drawable.e007);
        resourceIds.add(R.drawable.e008);
        resourceIds.add(R.drawable.e009);
        resourceIds.add(R.drawable.e010);
        resourceIds.add(R.drawable.e011);
        resourceIds.add(R.drawable.e012);
        resourceIds.add(R.drawable.e013);
        resourceIds.add(R.drawable.e014);
        resourceIds.add(R.drawable.e015);
        resourceIds.add(R.drawable.e016);
        resourceIds.add(R.drawable.e017);
        resourceIds.add(R.drawable.e018);
        resourceIds.add(R.drawable.e019);
        resourceIds.add(R.drawable.e020);
        resourceIds.add(R.drawable.e021);
        resourceIds.add(R.drawable.e022);
        resourceIds.add(R.drawable.e023);
        resourceIds.add(R.drawable.e024);
        resourceIds.add(R.drawable.e025);
        resourceIds.add(R.drawable.e026);
        resourceIds.add(R.drawable.e027);
        resourceIds.add(R.drawable.e028);
        resourceIds.add(R.drawable.e029);
        resourceIds.add(R.drawable.e030);
        resourceIds.add(R.drawable.e031);
        resourceIds.add(R.drawable.e032);
        resourceIds.add(R.drawable.e033);
        resourceIds.add(R.drawable.e034);
        resourceIds.add(R.drawable.e035);
        resourceIds.add(R.drawable.e036);
        resourceIds.add(R.drawable.e037);
        resourceIds.add(R.drawable.e038);
        resourceIds.add(R.drawable.e039);
        resourceIds.add(R.drawable.e040);
        resourceIds.add(R.drawable.e041);
        resourceIds.add(R.drawable.e042);
        resourceIds.add(R.drawable.e043);
        resourceIds.add(R.drawable.e044);
        resourceIds.add(R.drawable.e045);
        resourceIds.add(R.drawable.e046);
        resourceIds.add(R.drawable.e047);
        resourceIds.add(R.drawable.e048);
        resourceIds.add(R.drawable.e049);
        resourceIds.add(R.drawable.e050);
        resourceIds.add(R.drawable.e051);
        resourceIds.add(R.drawable.e052);
        resourceIds.add(R.drawable.e053);
        resourceIds.add(R.drawable.e054);
        resourceIds.add(R.drawable.e055);
        resourceIds.add(R.drawable.e056);
        resourceIds.add(R.drawable.e057);
        resourceIds.add(R.drawable.e058);
        resourceIds.add(R.drawable.e059);
        resourceIds.add(R.drawable.e060);
        resourceIds.add(R.drawable.e061);
        resourceIds.add(R.drawable.e062);
        resourceIds.add(R.drawable.e063);
        resourceIds.add(R.drawable.e064);
        resourceIds.add(R.drawable.e065);
        resourceIds.add(R.drawable.e066);
        resourceIds.add(R.drawable.e067);
        resourceIds.add(R.drawable.e068);
        resourceIds.add(R.drawable.e069);
        resourceIds.add(R.drawable.e070);
        resourceIds.add(R.drawable.e071);
        resourceIds.add(R.drawable.e072);
        resourceIds.add(R.drawable.e073);
        resourceIds.add(R.drawable.e074);
        resourceIds.add(R.drawable.e075);
        resourceIds.add(R.drawable.e076);
        resourceIds.add(R.drawable.e077);
        resourceIds.add(R.drawable.e078);
        resourceIds.add(R.drawable.e079);
        resourceIds.add(R.drawable.e080);
        resourceIds.add(R.drawable.e081);
        resourceIds.add(R.drawable.e082);
        resourceIds.add(R.drawable.e083);
        resourceIds.add(R.drawable.e084);
        resourceIds.add(R.drawable.e085);
        resourceIds.add(R.drawable.e086);
        resourceIds.add(R.drawable.e087);
        resourceIds.add(R.drawable.e088);
        resourceIds.add(R.drawable.e089);
        resourceIds.add(R.drawable.e090);
        resourceIds.add(R.drawable.e091);
        resourceIds.add(R.drawable.e092);
        resourceIds.add(R.drawable.e093);
        resourceIds.add(R.drawable.e094);
        resourceIds.add(R.drawable.e095);
        resourceIds.add(R.drawable.e096);
        resourceIds.add(R.drawable.e097);
        resourceIds.add(R.drawable.e098);
        resourceIds.add(R.drawable.e099);
        resourceIds.add(R.drawable.e100);
        resourceIds.add(R.drawable.e101);
        resourceIds.add(R.drawable.e102);
        resourceIds.add(R.drawable.e103);
        // Last id, so valid indexes run from 0 to 104; Vector.get(105) or any negative index
        // throws ArrayIndexOutOfBoundsException rather than returning null.
        resourceIds.add(R.drawable.e104);
        // Keys are matched exactly by String.equals, so only the listed Chinese names and the two
        // Latin keys OK and NO hit. A name not listed returns null, and assigning that result
        // straight to an int unboxes null and throws NullPointerException. Passing a null key to
        // get throws NullPointerException as well, since Hashtable allows no null keys or values.
        nameToResource = new Hashtable<String, Integer>();
        // Each put pairs a name with the drawable at the same position in resourceIds, so 嘘 goes
        // with e000, which is index 0 there.
        nameToResource.put("嘘", R.drawable.e000);
        nameToResource.put("龇牙", R.drawable.e001);
        nameToResource.put("调皮", R.drawable.e002);
        nameToResource.put("冷汗", R.drawable.e003);
        nameToResource.put("偷笑", R.drawable.e004);
        nameToResource.put("再见", R.drawable.e005);
        nameToResource.put("敲打", R.drawable.e006);
        nameToResource.put("流汗", R.drawable.e007);
        nameToResource.put("猪头", R.drawable.e008);
        nameToResource.put("玫瑰", R.drawable.e009);
        nameToResource.put("大哭", R.drawable.e010);
        nameToResource.put("流泪", R.drawable.e011);
        nameToResource.put("闭嘴", R.drawable.e012);
        nameToResource.put("酷", R.drawable.e013);
        // 抓狂 is put here with e014 and put again further down with e083, and the second put
        // decides what this key finally holds.
        nameToResource.put("抓狂", R.drawable.e014);
        nameToResource.put("委屈", R.drawable.e015);
        nameToResource.put("便便", R.drawable.e016);
        nameToResource.put("炸弹", R.drawable.e017);
        nameToResource.put("菜刀", R.drawable.e018);
        nameToResource.put("可爱", R.drawable.e019);
        nameToResource.put("色", R.drawable.e020);
        nameToResource.put("害羞", R.drawable.e021);
        nameToResource.put("得意", R.drawable.e022);
        nameToResource.put("吐", R.drawable.e023);
        nameToResource.put("微笑", R.drawable.e024);
        nameToResource.put("发火", R.drawable.e025);
        nameToResource.put("尴尬", R.drawable.e026);
        nameToResource.put("惊恐", R.drawable.e027);
        nameToResource.put("斜视", R.drawable.e028);
        nameToResource.put("心", R.drawable.e029);
        nameToResource.put("示爱", R.drawable.e030);
        nameToResource.put("白眼", R.drawable.e031);
        nameToResource.put("傲慢", R.drawable.e032);
        nameToResource.put("难过", R.drawable.e033);
        nameToResource.put("惊讶", R.drawable.e034);
        nameToResource.put("疑问", R.drawable.e035);
        nameToResource.put("睡觉", R.drawable.e036);
        nameToResource.put("亲亲", R.drawable.e037);
        nameToResource.put("憨笑", R.drawable.e038);
        nameToResource.put("爱情", R.drawable.e039);
        nameToResource.put("衰", R.drawable.e040);
        nameToResource.put("撇嘴", R.drawable.e041);
        nameToResource.put("阴险", R.drawable.e042);
        nameToResource.put("奋斗", R.drawable.e043);
        nameToResource.put("吓", R.drawable.e044);
        nameToResource.put("右哼哼", R.drawable.e045);
        nameToResource.put("拥抱", R.drawable.e046);
        nameToResource.put("坏笑", R.drawable.e047);
        nameToResource.put("飞吻", R.drawable.e048);
        nameToResource.put("鄙视", R.drawable.e049);
        nameToResource.put("晕", R.drawable.e050);
        nameToResource.put("大兵", R.drawable.e051);
        nameToResource.put("可怜", R.drawable.e052);
        nameToResource.put("强", R.drawable.e053);
        nameToResource.put("弱", R.drawable.e054);
        nameToResource.put("握手", R.drawable.e055);
        nameToResource.put("胜利", R.drawable.e056);
        nameToResource.put("抱拳", R.drawable.e057);
        nameToResource.put("凋谢", R.drawable.e058);
        nameToResource.put("饭", R.drawable.e059);
        nameToResource.put("蛋糕", R.drawable.e060);
        nameToResource.put("西瓜", R.drawable.e061);
        nameToResource.put("啤酒", R.drawable.e062);
        nameToResource.put("瓢虫", R.drawable.e063);
        nameToResource.put("勾引", R.drawable.e064);
        // This key and NO further down are uppercase Latin text. A lookup with "ok" or "Ok" misses
        // because String.equals compares case.
        nameToResource.put("OK", R.drawable.e065);
        nameToResource.put("爱你", R.drawable.e066);
        nameToResource.put("咖啡", R.drawable.e067);
        nameToResource.put("月亮", R.drawable.e068);
        nameToResource.put("刀", R.drawable.e069);
        nameToResource.put("发抖", R.drawable.e070);
        nameToResource.put("差劲", R.drawable.e071);
        nameToResource.put("拳头", R.drawable.e072);
        nameToResource.put("心碎", R.drawable.e073);
        nameToResource.put("太阳", R.drawable.e074);
        nameToResource.put("礼物", R.drawable.e075);
        nameToResource.put("足球", R.drawable.e076);
        nameToResource.put("骷髅", R.drawable.e077);
        nameToResource.put("挥手", R.drawable.e078);
        nameToResource.put("闪电", R.drawable.e079);
        nameToResource.put("饥饿", R.drawable.e080);
        nameToResource.put("困", R.drawable.e081);
        nameToResource.put("咒骂", R.drawable.e082);
        // Second put for 抓狂: Hashtable.put keeps one value per key and replaces the e014 stored
        // earlier. After this line, nameToResource.get("抓狂") returns e083, and the table ends with
        // 104 keys for 105 drawables.
        nameToResource.put("抓狂", R.drawable.e083);
        nameToResource.put("挖鼻屎", R.drawable.e084);
        nameToResource.put("鼓掌", R.drawable.e085);
        nameToResource.put("糗大了", R.drawable.e086);
        nameToResource.put("左哼哼", R.drawable.e087);
        nameToResource.put("打哈欠", R.drawable.e088);
        nameToResource.put("快哭了", R.drawable.e089);
        nameToResource.put("吓到了", R.drawable.e090);
        nameToResource.put("篮球", R.drawable.e091);
        nameToResource.put("乒乓球", R.drawable.e092);
        nameToResource.put("NO", R.drawable.e093);
        nameToResource.put("跳跳", R.drawable.e094);
        nameToResource.put("怄火", R.drawable.e095);
        nameToResource.put("转圈", R.drawable.e096);
        nameToResource.put("立正", R.drawable.e097);
        nameToResource.put("回头", R.drawable.e098);
        nameToResource.put("跳跃", R.drawable.e099);
        nameToResource.put("激动", R.drawable.e100);
        nameToResource.put("街舞", R.drawable.e101);
        nameToResource.put("献吻", R.drawable.e102);
        nameToResource.put("左太极", R.drawable.e103);
        nameToResource.put("右太极", R.drawable.e104);
        // Id-to-name direction, keyed by the boxed drawable id. Integer keys compare by value, so
        // a lookup with a plain int id autoboxes and still finds its entry. An id missing from the
        // table returns null instead of throwing.
        resourceToName = new Hashtable<Integer, String>();
        // Worked trace: resourceIds.get(0) is e000, and this entry turns it into 嘘. Index and name
        // therefore stay linked through the id.
        resourceToName.put(R.drawable.e000, "嘘");
        resourceToName.put(R.drawable.e001, "龇牙");
        resourceToName.put(R.drawable.e002, "调皮");
        resourceToName.put(R.drawable.e003, "冷汗");
        resourceToName.put(R.drawable.e004, "偷笑");
        resourceToName.put(R.drawable.e005, "再见");
        resourceToName.put(R.drawable.e006, "敲打");
        resourceToName.put(R.drawable.e007, "流汗");
        resourceToName.put(R.drawable.e008, "猪头");
        resourceToName.put(R.drawable.e009, "玫瑰");
        resourceToName.put(R.drawable.e010, "大哭");
        resourceToName.put(R.drawable.e011, "流泪");
        resourceToName.put(R.drawable.e012, "闭嘴");
        resourceToName.put(R.drawable.e013, "酷");
        // Both e014 here and e083 further down map to 抓狂, so all 105 ids keep a name in this
        // table. Going from e014 to its name and back through nameToResource gives e083, not e014,
        // so the round trip returns the starting id for every drawable except this one.
        resourceToName.put(R.drawable.e014, "抓狂");
        resourceToName.put(R.drawable.e015, "委屈");
        resourceToName.put(R.drawable.e016, "便便");
        resourceToName.put(R.drawable.e017, "炸弹");
        resourceToName.put(R.drawable.e018, "菜刀");
        resourceToName.put(R.drawable.e019, "可爱");
        resourceToName.put(R.drawable.e020, "色");
        resourceToName.put(R.drawable.e021, "害羞");
        resourceToName.put(R.drawable.e022, "得意");
        resourceToName.put(R.drawable.e023, "吐");
        resourceToName.put(R.drawable.e024, "微笑");
        resourceToName.put(R.drawable.e025, "发火");
        resourceToName.put(R.drawable.e026, "尴尬");
        resourceToName.put(R.drawable.e027, "惊恐");
        resourceToName.put(R.drawable.e028, "斜视");
        resourceToName.put(R.drawable.e029, "心");
        resourceToName.put(R.drawable.e030, "示爱");
        resourceToName.put(R.drawable.e031, "白眼");
        resourceToName.put(R.drawable.e032, "傲慢");
        resourceToName.put(R.drawable.e033, "难过");
        resourceToName.put(R.drawable.e034, "惊讶");
        resourceToName.put(R.drawable.e035, "疑问");
        resourceToName.put(R.drawable.e036, "睡觉");
        resourceToName.put(R.drawable.e037, "亲亲");
        resourceToName.put(R.drawable.e038, "憨笑");
        resourceToName.put(R.drawable.e039, "爱情");
        resourceToName.put(R.drawable.e040, "衰");
        resourceToName.put(R.drawable.e041, "撇嘴");
        resourceToName.put(R.drawable.e042, "阴险");
        resourceToName.put(R.drawable.e043, "奋斗");
        resourceToName.put(R.drawable.e044, "吓");
        resourceToName.put(R.drawable.e045, "右哼哼");
        resourceToName.put(R.drawable.e046, "拥抱");
        resourceToName.put(R.drawable.e047, "坏笑");
        resourceToName.put(R.drawable.e048, "飞吻");
        resourceToName.put(R.drawable.e049, "鄙视");
        resourceToName.put(R.drawable.e050, "晕");
        resourceToName.put(R.drawable.e051, "大兵");
        resourceToName.put(R.drawable.e052, "可怜");
        resourceToName.put(R.drawable.e053, "强");
        resourceToName.put(R.drawable.e054, "弱");
        resourceToName.put(R.drawable.e055, "握手");
        resourceToName.put(R.drawable.e056, "胜利");
        resourceToName.put(R.drawable.e057, "抱拳");
        resourceToName.put(R.drawable.e058, "凋谢");
        resourceToName.put(R.drawable.e059, "饭");
        resourceToName.put(R.drawable.e060, "蛋糕");
        resourceToName.put(R.drawable.e061, "西瓜");
        resourceToName.put(R.drawable.e062, "啤酒");
        resourceToName.put(R.drawable.e063, "瓢虫");
        resourceToName.put(R.drawable.e064, "勾引");
        // e065 maps to the Latin text OK, matching the key used in nameToResource, so the round
        // trip e065 to OK to e065 holds.
        resourceToName.put(R.drawable.e065, "OK");
        resourceToName.put(R.drawable.e066, "爱你");
        resourceToName.put(R.drawable.e067, "咖啡");
        resourceToName.put(R.drawable.e068, "月亮");
        resourceToName.put(R.drawable.e069, "刀");
        resourceToName.put(R.drawable.e070, "发抖");
        resourceToName.put(R.drawable.e071, "差劲");
        resourceToName.put(R.drawable.e072, "拳头");
        resourceToName.put(R.drawable.e073, "心碎");
        resourceToName.put(R.drawable.e074, "太阳");
        resourceToName.put(R.drawable.e075, "礼物");
        resourceToName.put(R.drawable.e076, "足球");
        resourceToName.put(R.drawable.e077, "骷髅");
        resourceToName.put(R.drawable.e078, "挥手");
        resourceToName.put(R.drawable.e079, "闪电");
        resourceToName.put(R.drawable.e080, "饥饿");
        resourceToName.put(R.drawable.e081, "困");
        resourceToName.put(R.drawable.e082, "咒骂");
        // This second id for 抓狂 is the one the name-keyed tables keep. So 抓狂 leads back to e083
        // and its image, never to e014.
        resourceToName.put(R.drawable.e083, "抓狂");
        resourceToName.put(R.drawable.e084, "挖鼻屎");
        resourceToName.put(R.drawable.e085, "鼓掌");
        resourceToName.put(R.drawable.e086, "糗大了");
        resourceToName.put(R.drawable.e087, "左哼哼");
        resourceToName.put(R.drawable.e088, "打哈欠");
        resourceToName.put(R.drawable.e089, "快哭了");
        resourceToName.put(R.drawable.e090, "吓到了");
        resourceToName.put(R.drawable.e091, "篮球");
        resourceToName.put(R.drawable.e092, "乒乓球");
        resourceToName.put(R.drawable.e093, "NO");
        resourceToName.put(R.drawable.e094, "跳跳");
        resourceToName.put(R.drawable.e095, "怄火");
        resourceToName.put(R.drawable.e096, "转圈");
        resourceToName.put(R.drawable.e097, "立正");
        resourceToName.put(R.drawable.e098, "回头");
        resourceToName.put(R.drawable.e099, "跳跃");
        resourceToName.put(R.drawable.e100, "激动");
        resourceToName.put(R.drawable.e101, "街舞");
        resourceToName.put(R.drawable.e102, "献吻");
        resourceToName.put(R.drawable.e103, "左太极");
        // Last entry. The table holds 105 keys, one per element of resourceIds, so every id taken
        // from the Vector finds a name here.
        resourceToName.put(R.drawable.e104, "右太极");
        // Values are bare file names of the form eNNN.png with no directory part, keyed by display
        // name. The number in each name equals the drawable suffix at the same position, so the
        // file for a name shares its number with the id from nameToResource.
        nameToFileName = new Hashtable<String, String>();
        // Worked trace for index 1: resourceIds.get(1) is e001, resourceToName gives 龇牙, and this
        // table gives e001.png. The same three-number agreement holds for the other positions
        // listed here.
        nameToFileName.put("嘘", "e000.png");
        nameToFileName.put("龇牙", "e001.png");
        nameToFileName.put("调皮", "e002.png");
        nameToFileName.put("冷汗", "e003.png");
        nameToFileName.put("偷笑", "e004.png");
        nameToFileName.put("再见", "e005.png");
        nameToFileName.put("敲打", "e006.png");
        nameToFileName.put("流汗", "e007.png");
        nameToFileName.put("猪头", "e008.png");
        nameToFileName.put("玫瑰", "e009.png");
        nameToFileName.put("大哭", "e010.png");
        nameToFileName.put("流泪", "e011.png");
        nameToFileName.put("闭嘴", "e012.png");
        nameToFileName.put("酷", "e013.png");
        // 抓狂 gets e014.png here and is overwritten further down, the same way as in
        // nameToResource.
        nameToFileName.put("抓狂", "e014.png");
        nameToFileName.put("委屈", "e015.png");
        nameToFileName.put("便便", "e016.png");
        nameToFileName.put("炸弹", "e017.png");
        nameToFileName.put("菜刀", "e018.png");
        nameToFileName.put("可爱", "e019.png");
        nameToFileName.put("色", "e020.png");
        nameToFileName.put("害羞", "e021.png");
        nameToFileName.put("得意", "e022.png");
        nameToFileName.put("吐", "e023.png");
        nameToFileName.put("微笑", "e024.png");
        nameToFileName.put("发火", "e025.png");
        nameToFileName.put("尴尬", "e026.png");
        nameToFileName.put("惊恐", "e027.png");
        nameToFileName.put("斜视", "e028.png");
        nameToFileName.put("心", "e029.png");
        nameToFileName.put("示爱", "e030.png");
        nameToFileName.put("白眼", "e031.png");
        nameToFileName.put("傲慢", "e032.png");
        nameToFileName.put("难过", "e033.png");
        nameToFileName.put("惊讶", "e034.png");
        nameToFileName.put("疑问", "e035.png");
        nameToFileName.put("睡觉", "e036.png");
        nameToFileName.put("亲亲", "e037.png");
        nameToFileName.put("憨笑", "e038.png");
        nameToFileName.put("爱情", "e039.png");
        nameToFileName.put("衰", "e040.png");
        nameToFileName.put("撇嘴", "e041.png");
        nameToFileName.put("阴险", "e042.png");
        nameToFileName.put("奋斗", "e043.png");
        nameToFileName.put("吓", "e044.png");
        nameToFileName.put("右哼哼", "e045.png");
        nameToFileName.put("拥抱", "e046.png");
        nameToFileName.put("坏笑", "e047.png");
        nameToFileName.put("飞吻", "e048.png");
        nameToFileName.put("鄙视", "e049.png");
        nameToFileName.put("晕", "e050.png");
        nameToFileName.put("大兵", "e051.png");
        nameToFileName.put("可怜", "e052.png");
        nameToFileName.put("强", "e053.png");
        nameToFileName.put("弱", "e054.png");
        nameToFileName.put("握手", "e055.png");
        nameToFileName.put("胜利", "e056.png");
        nameToFileName.put("抱拳", "e057.png");
        nameToFileName.put("凋谢", "e058.png");
        nameToFileName.put("饭", "e059.png");
        nameToFileName.put("蛋糕", "e060.png");
        nameToFileName.put("西瓜", "e061.png");
        nameToFileName.put("啤酒", "e062.png");
        nameToFileName.put("瓢虫", "e063.png");
        nameToFileName.put("勾引", "e064.png");
        // As in the other tables, the key is the uppercase OK, so the file lookup needs the same
        // spelling as the resource lookup.
        nameToFileName.put("OK", "e065.png");
        nameToFileName.put("爱你", "e066.png");
        nameToFileName.put("咖啡", "e067.png");
        nameToFileName.put("月亮", "e068.png");
        nameToFileName.put("刀", "e069.png");
        nameToFileName.put("发抖", "e070.png");
        nameToFileName.put("差劲", "e071.png");
        nameToFileName.put("拳头", "e072.png");
        nameToFileName.put("心碎", "e073.png");
        nameToFileName.put("太阳", "e074.png");
        nameToFileName.put("礼物", "e075.png");
        nameToFileName.put("足球", "e076.png");
        nameToFileName.put("骷髅", "e077.png");
        nameToFileName.put("挥手", "e078.png");
        nameToFileName.put("闪电", "e079.png");
        nameToFileName.put("饥饿", "e080.png");
        nameToFileName.put("困", "e081.png");
        nameToFileName.put("咒骂", "e082.png");
        // Replaces e014.png for 抓狂 with e083.png. This keeps the file table in line with
        // nameToResource, where the same name ends on e083.
        nameToFileName.put("抓狂", "e083.png");
        nameToFileName.put("挖鼻屎", "e084.png");
        nameToFileName.put("鼓掌", "e085.png");
        nameToFileName.put("糗大了", "e086.png");
        nameToFileName.put("左哼哼", "e087.png");
        nameToFileName.put("打哈欠", "e088.png");
        nameToFileName.put("快哭了", "e089.png");
        nameToFileName.put("吓到了", "e090.png");
        nameToFileName.put("篮球", "e091.png");
        nameToFileName.put("乒乓球", "e092.png");
        // NO maps to e093.png, matching its drawable e093 both in nameToResource and back in
        // resourceToName.
        nameToFileName.put("NO", "e093.png");
        nameToFileName.put("跳跳", "e094.png");
        nameToFileName.put("怄火", "e095.png");
        nameToFileName.put("转圈", "e096.png");
        nameToFileName.put("立正", "e097.png");
        nameToFileName.put("回头", "e098.png");
        nameToFileName.put("跳跃", "e099.png");
        nameToFileName.put("激动", "e100.png");
        nameToFileName.put("街舞", "e101.png");
        nameToFileName.put("献吻", "e102.png");
        nameToFileName.put("左太极", "e103.png");
        // Last of 105 puts. Because one name repeats, the table holds 104 keys, the same key set
        // as nameToResource. A name found in one of the two name-keyed tables is therefore found
        // in the other, and each pair of values shares its number.
        nameToFileName.put("右太极", "e104.png");
    }
}
