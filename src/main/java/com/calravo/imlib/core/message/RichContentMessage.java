/*
 * Fills the rich content list of a message. After TextMessage.parseContent runs, the JSON in extra
 * is parsed into a RichContent holder, and its datas list is kept. Each RichContentModule carries
 * a type code, a value string and an optional ModuleSize. type() reports RICH_CONTENT for this
 * subclass.
 */
package com.calravo.imlib.core.message;

import com.calravo.core.utils.json.JsonUtils;

import java.io.Serializable;
import java.util.List;

/**
 * 图文混排消息: extra 中为 {"datas":[{"type":0,"value":"图片url","size":{"width":..,"height":..}},
 * {"type":1,"value":"文本"}]}
 */
public class RichContentMessage extends TextMessage {

    /**
     * Stays null until parseContent succeeds, so callers of getDatas must handle null.
     */
    private List<RichContentModule> datas;

    @Override
    public JSONContent parseContent() {
        // The superclass parses first, and its result is returned unchanged. Only datas is added
        // here.
        JSONContent jsonContent = super.parseContent();
        // A null result from fromJson leaves datas as it was, so a second call with bad extra
        // keeps the earlier list.
        RichContent richContent = JsonUtils.fromJson(getExtra(), RichContent.class);
        if (richContent != null) {
            datas = richContent.getDatas();
        }
        return jsonContent;
    }

    @Override
    public Type type() {
        return Type.RICH_CONTENT;
    }

    public List<RichContentModule> getDatas() {
        return datas;
    }

    /**
     * Wrapper matching the top-level object of the extra JSON, whose only field is datas.
     */
    public static class RichContent implements Serializable {
        private static final long serialVersionUID = 4139020528366941171L;
        private List<RichContentModule> datas;

        public List<RichContentModule> getDatas() {
            return datas;
        }

        public void setDatas(List<RichContentModule> datas) {
            this.datas = datas;
        }
    }

    /**
     * A primitive type field means a module with no type in the JSON reads as 0, the image code.
     */
    public static class RichContentModule implements Serializable {
        private static final long serialVersionUID = -5969546740861327014L;
        /**
         * 0 图片, 1 文本
         */
        private int type;
        private String value;
        private ModuleSize size;

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public String getValue() {
            return value;
        }

        public void setValue(String value) {
            this.value = value;
        }

        public ModuleSize getSize() {
            return size;
        }

        public void setSize(ModuleSize size) {
            this.size = size;
        }
    }

    public static class ModuleSize implements Serializable {
        private static final long serialVersionUID = 2785640135719542386L;
        private int width;
        private int height;

        public int getWidth() {
            return width;
        }

        public void setWidth(int width) {
            this.width = width;
        }

        public int getHeight() {
            return height;
        }

        public void setHeight(int height) {
            this.height = height;
        }
    }
}
