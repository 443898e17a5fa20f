/*
 * Maps country and region names, written in Chinese, to flag drawable resource ids, and loads the
 * drawable for a given name. The table is built once, when the class is initialised.
 * getCountryFlag then does a plain exact-string lookup. A lookup of "日本" finds
 * R.drawable.biz_country_riben, and that id is resolved through the context's resources. The name
 * must match a key character for character: nothing is trimmed or normalised. Variant spellings
 * work only where both spellings are listed, as with "印度尼西亚" and "印尼", each of which has its own
 * entry.
 */
package com.priletor.microshop.utils;

import android.content.Context;
import android.graphics.drawable.Drawable;

import com.priletor.microshop.R;

import java.util.HashMap;
import java.util.Map;

public class CountryFlags {
    /**
     * Static, mutable and package-visible, so code in the same package can add or replace entries
     * after loading. Keys are unique, so putting the same name again would replace the earlier id.
     */
    static Map<String, Integer> COUNTRY_FLAGS = new HashMap<>();

    static {
        // This block runs once, the first time the class is used, before any call to
        // getCountryFlag can read the map.
        COUNTRY_FLAGS.put("伊朗", R.drawable.biz_country_yilang);
        COUNTRY_FLAGS.put("加拿大", R.drawable.biz_country_jianada);
        COUNTRY_FLAGS.put("台湾", R.drawable.biz_country_taiwan);
        COUNTRY_FLAGS.put("尼日利亚", R.drawable.biz_country_niriliya);
        COUNTRY_FLAGS.put("挪威", R.drawable.biz_country_nuowei);
        COUNTRY_FLAGS.put("日本", R.drawable.biz_country_riben);
        COUNTRY_FLAGS.put("泰国", R.drawable.biz_country_taiguo);
        COUNTRY_FLAGS.put("瑞士", R.drawable.biz_country_ruishi);
        COUNTRY_FLAGS.put("老挝", R.drawable.biz_country_laowo);
        COUNTRY_FLAGS.put("葡萄牙", R.drawable.biz_country_potaoya);
        COUNTRY_FLAGS.put("韩国", R.drawable.biz_country_hanguo);
        COUNTRY_FLAGS.put("丹麦", R.drawable.biz_country_danmai);
        COUNTRY_FLAGS.put("俄罗斯", R.drawable.biz_country_eluosi);
        COUNTRY_FLAGS.put("匈牙利", R.drawable.biz_country_xiongyali);
        COUNTRY_FLAGS.put("哥伦比亚", R.drawable.biz_country_gelunbiya);
        COUNTRY_FLAGS.put("巴西", R.drawable.biz_country_baxi);
        COUNTRY_FLAGS.put("摩洛哥", R.drawable.biz_country_moluoge);
        COUNTRY_FLAGS.put("智利", R.drawable.biz_country_zhili);
        COUNTRY_FLAGS.put("澳大利亚", R.drawable.biz_country_aodaliya);
        COUNTRY_FLAGS.put("秘鲁", R.drawable.biz_country_bilu);
        COUNTRY_FLAGS.put("芬兰", R.drawable.biz_country_fenlan);
        COUNTRY_FLAGS.put("西班牙", R.drawable.biz_country_xibanya);
        COUNTRY_FLAGS.put("香港", R.drawable.biz_country_xianggang);
        COUNTRY_FLAGS.put("乌克兰", R.drawable.biz_country_wukelan);
        COUNTRY_FLAGS.put("保加利亚", R.drawable.biz_country_bajialiya);
        COUNTRY_FLAGS.put("卢森堡", R.drawable.biz_country_lusenbao);
        COUNTRY_FLAGS.put("土耳其", R.drawable.biz_country_tuerqi);
        COUNTRY_FLAGS.put("希腊", R.drawable.biz_country_xila);
        COUNTRY_FLAGS.put("斯里兰卡", R.drawable.biz_country_sililanka);
        COUNTRY_FLAGS.put("墨西哥", R.drawable.biz_country_moxige);
        COUNTRY_FLAGS.put("比利时", R.drawable.biz_country_bilishi);
        COUNTRY_FLAGS.put("澳门", R.drawable.biz_country_aomen);
        COUNTRY_FLAGS.put("立陶宛", R.drawable.biz_country_litaowan);
        COUNTRY_FLAGS.put("英国", R.drawable.biz_country_yingguo);
        COUNTRY_FLAGS.put("越南", R.drawable.biz_country_yuenan);
        COUNTRY_FLAGS.put("马来西亚", R.drawable.biz_country_malaixiya);
        COUNTRY_FLAGS.put("乌拉圭", R.drawable.biz_country_wulagui);
        COUNTRY_FLAGS.put("印度尼西亚", R.drawable.biz_country_yindunixiya);
        COUNTRY_FLAGS.put("克罗地亚", R.drawable.biz_country_keluodiya);
        COUNTRY_FLAGS.put("印尼", R.drawable.biz_country_yinni);
        COUNTRY_FLAGS.put("德国", R.drawable.biz_country_deguo);
        COUNTRY_FLAGS.put("新加坡", R.drawable.biz_country_xinjiapo);
        COUNTRY_FLAGS.put("法国", R.drawable.biz_country_faguo);
        COUNTRY_FLAGS.put("爱尔兰", R.drawable.biz_country_aierlan);
        COUNTRY_FLAGS.put("缅甸", R.drawable.biz_country_miandian);
        COUNTRY_FLAGS.put("荷兰", R.drawable.biz_country_helan);
        COUNTRY_FLAGS.put("阿拉伯联合酋长国", R.drawable.biz_country_alabo);
        COUNTRY_FLAGS.put("以色列", R.drawable.biz_country_yiselie);
        COUNTRY_FLAGS.put("利比亚", R.drawable.biz_country_libiya);
        COUNTRY_FLAGS.put("奥地利", R.drawable.biz_country_aodili);
        COUNTRY_FLAGS.put("意大利", R.drawable.biz_country_yidali);
        COUNTRY_FLAGS.put("新西兰", R.drawable.biz_country_xinxilan);
        COUNTRY_FLAGS.put("波兰", R.drawable.biz_country_bolan);
        COUNTRY_FLAGS.put("瑞典", R.drawable.biz_country_ruidian);
        COUNTRY_FLAGS.put("美国", R.drawable.biz_country_meiguo);
        COUNTRY_FLAGS.put("菲律宾", R.drawable.biz_country_feilvbin);
        COUNTRY_FLAGS.put("阿根廷", R.drawable.biz_country_agenting);
    }

    /**
     * Returns the flag Drawable for an exact name match, or null. Callers must handle null for
     * both an unknown name and a missing context.
     */
    public static Drawable getCountryFlag(Context context, String name) {
        // The context is checked before the lookup, so a null context returns null even for a
        // known name.
        if (context == null) {
            return null;
        }

        // A name missing from this map, including null, has no flag.
        Integer resId = COUNTRY_FLAGS.get(name);
        if (resId == null) {
            return null;
        }
        // A null context or an unknown name returns null.
        return context.getResources().getDrawable(resId);
    }
}
