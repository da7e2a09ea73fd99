/*
 * Static lookup data for pickers: a fixed list of bank names and a table in which each row is a
 * province followed by its cities. getBankList hands out a fresh copy of the bank array.
 * getProvinces reads column 0 of every row in table order, and getCities finds one row by exact
 * name and returns the rest of it. Both province methods read the same CITIES table, so a
 * province's index in getProvinces is also its row index.
 */
package com.ixvonex.merchant.util;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Static data for the bank picker and the province/city picker.
 */
public class BankListProvider {

    /**
     * Picker order is this array order, since getBankList copies it unchanged.
     */
    private static final String[] BANKS = {
            "中国工商银行", "中国建设银行", "中国农业银行", "中国银行", "交通银行", "招商银行",
            "中国邮政储蓄银行", "中信银行", "中国光大银行", "中国民生银行", "兴业银行", "上海浦东发展银行"
    };

    /**
     * Each row is a province followed by its main cities; municipalities list themselves.
     */
    private static final String[][] CITIES = {
            {"北京市", "北京市"},
            {"天津市", "天津市"},
            {"上海市", "上海市"},
            {"重庆市", "重庆市"},
            {"河北省", "石家庄市", "唐山市", "保定市", "邯郸市", "秦皇岛市"},
            {"山西省", "太原市", "大同市", "长治市", "运城市"},
            {"辽宁省", "沈阳市", "大连市", "鞍山市", "锦州市"},
            {"吉林省", "长春市", "吉林市", "四平市", "延边朝鲜族自治州"},
            {"黑龙江省", "哈尔滨市", "齐齐哈尔市", "大庆市", "牡丹江市"},
            {"江苏省", "南京市", "苏州市", "无锡市", "常州市", "徐州市", "南通市"},
            {"浙江省", "杭州市", "宁波市", "温州市", "绍兴市", "金华市"},
            {"安徽省", "合肥市", "芜湖市", "蚌埠市", "安庆市"},
            {"福建省", "福州市", "厦门市", "泉州市", "漳州市"},
            {"江西省", "南昌市", "九江市", "赣州市", "景德镇市"},
            {"山东省", "济南市", "青岛市", "烟台市", "潍坊市", "临沂市"},
            {"河南省", "郑州市", "洛阳市", "开封市", "新乡市", "南阳市"},
            {"湖北省", "武汉市", "宜昌市", "襄阳市", "荆州市"},
            {"湖南省", "长沙市", "株洲市", "湘潭市", "衡阳市", "岳阳市"},
            {"广东省", "广州市", "深圳市", "珠海市", "佛山市", "东莞市", "汕头市"},
            {"海南省", "海口市", "三亚市", "儋州市"},
            {"四川省", "成都市", "绵阳市", "德阳市", "南充市", "宜宾市"},
            {"贵州省", "贵阳市", "遵义市", "六盘水市", "安顺市"},
            {"云南省", "昆明市", "曲靖市", "玉溪市", "大理白族自治州"},
            {"陕西省", "西安市", "宝鸡市", "咸阳市", "汉中市"},
            {"甘肃省", "兰州市", "天水市", "酒泉市", "白银市"},
            {"青海省", "西宁市", "海东市", "海西蒙古族藏族自治州"},
            {"台湾省", "台北市", "新北市", "台中市", "台南市", "高雄市"},
            {"内蒙古自治区", "呼和浩特市", "包头市", "鄂尔多斯市", "赤峰市"},
            {"广西壮族自治区", "南宁市", "柳州市", "桂林市", "北海市"},
            {"西藏自治区", "拉萨市", "日喀则市", "林芝市"},
            {"宁夏回族自治区", "银川市", "石嘴山市", "吴忠市"},
            {"新疆维吾尔自治区", "乌鲁木齐市", "克拉玛依市", "吐鲁番市", "喀什地区"},
            {"香港特别行政区", "香港特别行政区"},
            {"澳门特别行政区", "澳门特别行政区"}
    };

    public static ArrayList<String> getBankList() {
        // A new ArrayList per call, so a caller can add or remove entries without touching BANKS
        // or another caller's list.
        return new ArrayList<>(Arrays.asList(BANKS));
    }

    public static List<String> getProvinces() {
        List<String> provinces = new ArrayList<>();
        // Province i in the result comes from row i of CITIES, so positions line up with the
        // table.
        for (String[] row : CITIES) {
            provinces.add(row[0]);
        }
        return provinces;
    }

    /**
     * An unknown province gives an empty list.
     */
    public static List<String> getCities(String province) {
        for (String[] row : CITIES) {
            // Exact, case-sensitive match on column 0, and the first matching row wins; a null
            // province never matches and falls through to the empty list.
            if (row[0].equals(province)) {
                // A fixed-size view over the row, not a copy: set writes into CITIES, while add
                // and remove throw. A municipality row such as {"北京市", "北京市"} yields the
                // one-element list ["北京市"].
                return Arrays.asList(row).subList(1, row.length);
            }
        }
        // Unlike the found case, this list is a fresh mutable one.
        return new ArrayList<>();
    }
}
