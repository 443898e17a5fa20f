/*
 * Fills the "im" group's index with eleven activity routes, each keyed by the same path string its
 * RouteMeta carries. The framework passes the group's map to loadInto when a path under "/im/" is
 * first needed. Every key here must therefore begin with "/im/" and pass "im" as the group;
 * otherwise the route would be looked for in a group that does not hold it.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.alibaba.android.arouter.facade.enums.RouteType;
import com.priletor.imgroupchat.contact.view.ContactActivity;
import com.priletor.imgroupchat.fileedit.FileEditActivity;
import com.priletor.imgroupchat.groupchat.IMChatActivity;
import com.priletor.imgroupchat.groupchat.save.MediaMsgOperationActivity;
import com.priletor.imgroupchat.groupinfo.groupdetail.view.GroupDetailActivity;
import com.priletor.imgroupchat.groupinfo.groupmumber.view.GroupMemberActivity;
import com.priletor.imgroupchat.groupinfo.membermanagement.view.MemberManagementActivity;
import com.priletor.imgroupchat.personaldetail.view.PersonalDetailActivity;
import com.priletor.imgroupchat.train.TrainCreateActivity;
import com.priletor.imgroupchat.train.TrainListActivity;
import com.priletor.imgroupchat.transmit.TransmitActivity;

import java.util.Map;

public class ARouter$$Group$$im implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // Each entry repeats its map key as the path argument. Editing one without the other leaves a
    // key that no longer matches the RouteMeta it returns.
    atlas.put("/im/contact", RouteMeta.build(RouteType.ACTIVITY, ContactActivity.class, "/im/contact", "im", null, -1, -2147483648));
    atlas.put("/im/file/list", RouteMeta.build(RouteType.ACTIVITY, FileEditActivity.class, "/im/file/list", "im", null, -1, -2147483648));
    // The order of the puts only matters for a repeated key, where the later put replaces the
    // earlier RouteMeta.
    atlas.put("/im/group/chat", RouteMeta.build(RouteType.ACTIVITY, IMChatActivity.class, "/im/group/chat", "im", null, -1, -2147483648));
    atlas.put("/im/group/detail", RouteMeta.build(RouteType.ACTIVITY, GroupDetailActivity.class, "/im/group/detail", "im", null, -1, -2147483648));
    atlas.put("/im/group/media_message", RouteMeta.build(RouteType.ACTIVITY, MediaMsgOperationActivity.class, "/im/group/media_message", "im", null, -1, -2147483648));
    atlas.put("/im/group/member", RouteMeta.build(RouteType.ACTIVITY, GroupMemberActivity.class, "/im/group/member", "im", null, -1, -2147483648));
    atlas.put("/im/member/manage", RouteMeta.build(RouteType.ACTIVITY, MemberManagementActivity.class, "/im/member/manage", "im", null, -1, -2147483648));
    atlas.put("/im/personal/detail", RouteMeta.build(RouteType.ACTIVITY, PersonalDetailActivity.class, "/im/personal/detail", "im", null, -1, -2147483648));
    // None of the eleven routes declares typed extras, since all pass null for the parameter map.
    // All share priority -1 and extra Integer.MIN_VALUE.
    atlas.put("/im/traincreate", RouteMeta.build(RouteType.ACTIVITY, TrainCreateActivity.class, "/im/traincreate", "im", null, -1, -2147483648));
    atlas.put("/im/trainlist", RouteMeta.build(RouteType.ACTIVITY, TrainListActivity.class, "/im/trainlist", "im", null, -1, -2147483648));
    // "/im/transmit" and "/im/traincreate" have a single segment after the group, which is as
    // valid as the two-segment paths above.
    atlas.put("/im/transmit", RouteMeta.build(RouteType.ACTIVITY, TransmitActivity.class, "/im/transmit", "im", null, -1, -2147483648));
  }
}
