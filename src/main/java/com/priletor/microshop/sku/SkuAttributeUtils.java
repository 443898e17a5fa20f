/*
 * Works out which attribute values of a product cannot be picked under the current selection, by
 * testing them against SKUs that have stock. filterAvailableAttrValues maps each selected value to
 * its key id. buildAttrCombinations then takes each distinct key/value pair found by
 * extractAttrPairs and merges it into that selection. It keeps the pair when hasInStockSkuMatch
 * finds an in-stock SKU holding every pair of the merged map. Every value of every listed key
 * whose pair was not kept is returned, and all methods are static and keep no state between calls.
 */
package com.priletor.microshop.sku;

import com.calravo.core.utils.strings.StringUtils;
import com.priletor.microshop.model.AttrKeysBean;
import com.priletor.microshop.model.SkuArrayBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SkuAttributeUtils {
    /**
     * 找出当前选择下不可用的属性值
     */
    public static List<AttrKeysBean.AttrValuesBean> filterAvailableAttrValues(List<AttrKeysBean.AttrValuesBean> selectedValues,
                                                                              List<AttrKeysBean> attrKeysBeanList, List<SkuArrayBean> skuArrayBeanList) {
        List<AttrKeysBean.AttrValuesBean> unavailableValue = new ArrayList<>();
        // Maps attribute key id to selected value id; if two selected values share a key, the
        // later one wins.
        Map<String, String> attrMap = new HashMap<>();
        for (AttrKeysBean.AttrValuesBean item : selectedValues) {
            attrMap.put(item.getAttKey().getId(), item.getId());
        }
        // Each returned map holds one kept key/value pair, so an empty SKU list, or one with no
        // stock, makes every value unavailable.
        List<Map<String, String>> attributes = buildAttrCombinations(attrMap, skuArrayBeanList);
        for (AttrKeysBean keysBean : attrKeysBeanList) {
            for (AttrKeysBean.AttrValuesBean values : keysBean.getAttr_values()) {
                boolean isAvailable = false;
                for (Map<String, String> attrMap1 : attributes) {
                    // Only the key id and value id strings are compared, not the bean objects
                    // themselves.
                    if (attrMap1.containsKey(keysBean.getId()) && attrMap1.get(keysBean.getId()).equals(values.getId())) {
                        isAvailable = true;
                        break;
                    }
                }
                // The result lists the values left out, so an empty list means every value can
                // still be chosen.
                if (!isAvailable) {
                    unavailableValue.add(values);
                }
            }
        }

        return unavailableValue;
    }

    /**
     * 构建可用的属性组合
     */
    private static List<Map<String, String>> buildAttrCombinations(Map<String, String> attrMap, List<SkuArrayBean> skuArrayBeanList) {
        List<Map<String, String>> availableAttr = new ArrayList<>();

        // Each pair map has exactly one entry, so the inner loop runs once per pair and a kept
        // pair is added only once.
        for (Map<String, String> otherAttr : extractAttrPairs(skuArrayBeanList)) {
            for (Map.Entry<String, String> entry : otherAttr.entrySet()) {
                Map<String, String> attrOriginal = new HashMap<>();
                // For a key already selected, the pair is tried in place of the selected value
                // unless its value id is already the one selected under that key.
                if (attrMap.containsKey(entry.getKey())) {
                    // map 中包含 List 选中的属性
                    attrOriginal.putAll(attrMap);
                    // 该值未被选中时，用该值替换同组属性
                    if (!entry.getValue().equals(attrMap.get(entry.getKey()))) {
                        attrOriginal.put(entry.getKey(), entry.getValue());
                    }
                } else {
                    attrOriginal.putAll(attrMap);
                    attrOriginal.put(entry.getKey(), entry.getValue());
                }

                // Example: with color=red and size=M selected, pair size=L tests {color=red,
                // size=L}, a pair pack=2 tests {color=red, size=M, pack=2}, and size=M itself
                // tests just the selection.
                if (hasInStockSkuMatch(attrOriginal, skuArrayBeanList)) {
                    availableAttr.add(otherAttr);
                }
            }
        }

        return availableAttr;
    }

    /**
     * 判断该属性组合是否在SkuArray里面，并且有库存
     */
    private static boolean hasInStockSkuMatch(Map<String, String> originalAttr, List<SkuArrayBean> skuArrayBeanList) {
        for (SkuArrayBean item : skuArrayBeanList) {
            // 1.判断库存
            if (StringUtils.parseInt(item.getStock()) <= 0) {
                continue;
            }
            // 2.判断属性是否匹配
            boolean isAlike = true;
            for (Map.Entry<String, String> entry : originalAttr.entrySet()) {
                // The value is looked up under this key only, so a match needs the key present
                // with exactly this value id.
                isAlike = item.getAttrs().containsKey(entry.getKey()) && entry.getValue().equals(item.getAttrs().get(entry.getKey()));
                if (!isAlike) {
                    break;
                }
            }
            if (isAlike) {
                return true;
            }
        }

        return false;
    }

    /**
     * 提取子属性组合
     */
    private static List<Map<String, String>> extractAttrPairs(List<SkuArrayBean> list) {
        List<Map<String, String>> items = new ArrayList<>();
        for (SkuArrayBean sku : list) {
            for (Map.Entry<String, String> attr : sku.getAttrs().entrySet()) {
                Map<String, String> item = new HashMap<>();
                item.put(attr.getKey(), attr.getValue());
                // Duplicates are found by Map equality, so a pair seen in several SKUs appears
                // once, in first-seen order.
                if (!items.contains(item)) {
                    items.add(item);
                }
            }
        }
        return items;
    }
}
