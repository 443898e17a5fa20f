/*
 * Incoming robot menu message. The text base class first unpacks the content JSON, and then its
 * extra string is decoded as a menu module holding the menu entries and a human-agent block. The
 * entries are stored as they are, and the agent block becomes a boolean. The nested serializable
 * classes define the JSON shape that extra is decoded into.
 */
package com.calravo.imlib.core.message;

import com.calravo.core.utils.json.JsonUtils;

import java.io.Serializable;
import java.util.List;

/**
 * 用于机器人菜单消息
 */

public class ReceiveRobotMessage extends TextMessage {


    private List<RobotMenuModule.RobotMenu> mMenus;//菜单
    private boolean hasOnlineCustomer;//有客服在线

    //初始化
    @Override
    public JSONContent parseContent() {
        // This must come first so that getExtra returns the extra from this content.
        JSONContent jsonContent = super.parseContent();
        RobotMenuModule robotMenuModule = JsonUtils.fromJson(getExtra(), RobotMenuModule.class);
        if (robotMenuModule != null) {
            // The list is replaced wholesale, so a module without a list sets the menus to null.
            mMenus = robotMenuModule.getRobotMenuList();
            // Without a manWaiter entry, the flag keeps its previous value, which is false on a
            // fresh message.
            if (robotMenuModule.getManWaiter() != null) {
                // Only useMan equal to 1 counts as online; 0, 2 or any other value gives false.
                hasOnlineCustomer = robotMenuModule.getManWaiter().getUseMan() == 1;
            }
        }
        return jsonContent;
    }

    @Override
    public Type type() {
        return Type.RECEIVE_ROBOT_MENU;
    }

    public List<RobotMenuModule.RobotMenu> getMenus() {
        return mMenus;
    }

    public void setMenus(List<RobotMenuModule.RobotMenu> menus) {
        this.mMenus = menus;
    }

    public boolean isHasOnlineCustomer() {
        return hasOnlineCustomer;
    }

    public void setHasOnlineCustomer(boolean hasOnlineCustomer) {
        this.hasOnlineCustomer = hasOnlineCustomer;
    }


    /**
     * Target of the JSON decode of extra, holding a list of menu entries plus the agent block.
     */
    public static class RobotMenuModule implements Serializable {
        private List<RobotMenu> robotMenuList;
        private ManWaiter manWaiter;

        public List<RobotMenu> getRobotMenuList() {
            return robotMenuList;
        }

        public void setRobotMenuList(List<RobotMenu> robotMenuList) {
            this.robotMenuList = robotMenuList;
        }

        public ManWaiter getManWaiter() {
            return manWaiter;
        }

        public void setManWaiter(ManWaiter manWaiter) {
            this.manWaiter = manWaiter;
        }

        /**
         * The fixed serialVersionUID stops Java serialization from rejecting earlier serialized
         * forms after a recompile.
         */
        private static final long serialVersionUID = -1322554037058572469L;

        /**
         * Plain value holder for one decoded menu entry; parseContent stores whole lists of these
         * and reads none of their fields.
         */
        public static class RobotMenu implements Serializable {
            private static final long serialVersionUID = -695436574914605536L;
            private String answer;//答案
            private long createTime;
            private String description;//描述
            private int id;//菜单id
            private String name;//菜单名
            private int parentId;//父id
            private int shopId;//该菜单属于哪个店铺

            public String getAnswer() {
                return answer;
            }

            public void setAnswer(String answer) {
                this.answer = answer;
            }

            public long getCreateTime() {
                return createTime;
            }

            public void setCreateTime(long createTime) {
                this.createTime = createTime;
            }

            public String getDescription() {
                return description;
            }

            public void setDescription(String description) {
                this.description = description;
            }

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public int getParentId() {
                return parentId;
            }

            public void setParentId(int parentId) {
                this.parentId = parentId;
            }

            public int getShopId() {
                return shopId;
            }

            public void setShopId(int shopId) {
                this.shopId = shopId;
            }


        }

        /**
         * Agent block: parseContent reads useMan as the online flag, where only 1 means an agent
         * is available, while info is carried along but not read in this document.
         */
        public static class ManWaiter implements Serializable {
            private static final long serialVersionUID = -6994018398469192962L;
            private String info;
            private int useMan;

            public String getInfo() {
                return info;
            }

            public void setInfo(String info) {
                this.info = info;
            }

            public int getUseMan() {
                return useMan;
            }

            public void setUseMan(int useMan) {
                this.useMan = useMan;
            }
        }
    }
}
