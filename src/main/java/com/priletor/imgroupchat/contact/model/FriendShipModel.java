/*
 * Builds the flat contact list for the contacts view. A refresh clears the shared lists and asks
 * the IM SDK for joined groups, and either group callback then asks for friends. Groups go to the
 * front of items under a section header; friends are sorted and appended with string headers. The
 * view gets items and letters after each successful stage, and the loading flag blocks overlapping
 * refreshes until the friend request answers.
 */
package com.priletor.imgroupchat.contact.model;

import com.priletor.basebusiness.domain.base.BlankResponse;
import com.priletor.basebusiness.mvp.RequestPresenter;
import com.priletor.imgroupchat.R;
import com.priletor.imgroupchat.contact.view.ContactContract;
import com.calravo.core.utils.collections.CollectionUtils;
import com.calravo.core.utils.log.LogUtils;
import com.calravo.core.utils.strings.StringUtils;
import com.tencent.imsdk.TIMUserProfile;
import com.tencent.imsdk.TIMValueCallBack;
import com.tencent.imsdk.ext.group.TIMGroupBaseInfo;
import com.tencent.imsdk.ext.group.TIMGroupManagerExt;
import com.tencent.imsdk.ext.sns.TIMFriendshipManagerExt;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class FriendShipModel extends RequestPresenter<ContactContract.ContactView, BlankResponse> {

    List<FriendShipGroupBean> groupList;
    List<FriendShipUserBean> userList;
    /**
     * Mixed list in display order: FriendShipSectionBean headers, group and user beans, and String
     * index headers.
     */
    List<Object> items = new ArrayList<>();
    /**
     * Index headers in the order they first appear in items, each findable with getLetterPosition.
     */
    List<String> letters = new ArrayList<>();
    boolean loading;
    int errorCount = 0;

    @Override
    public Observable createObservable() {
        // This model builds no observable; its loads go straight to the IM SDK callbacks.
        return null;
    }

    @Override
    public String getServiceName() {
        return null;
    }

    public boolean isLoading() {
        return loading;
    }

    public List<FriendShipGroupBean> getGroupList2() {
        if (groupList == null) {
            groupList = new ArrayList<>();
        }
        return groupList;
    }

    public List<FriendShipUserBean> getUserList() {
        if (userList == null) {
            userList = new ArrayList<>();
        }
        return userList;
    }

    public void refresh() {
        // A refresh while a load is in flight is ignored; loading is cleared only in the
        // friend-list callbacks.
        if (!loading) {
            loading = true;
            errorCount = 0;
            // Both callbacks append, so clearing first keeps the previous refresh's entries from
            // being duplicated.
            clearData();
            loadGroups();
        }
    }

    // Groups are loaded first; friends are requested once the group request finishes
    private void loadGroups() {
        TIMValueCallBack<List<TIMGroupBaseInfo>> getGroupInfoValue = new TIMValueCallBack<List<TIMGroupBaseInfo>>() {
            @Override
            public void onError(int i, String s) {
                LogUtils.error("get group code = " + i + "  desc " + s);
                // Friends are still requested when groups fail, so loading is eventually cleared.
                loadFriends();
                errorCount++;
                if(mModelCallback!=null) {
                    // Passes the running failure count, 1 or 2 within one refresh.
                    mModelCallback.scrollToPosition(errorCount);
                }
            }

            @Override
            public void onSuccess(List<TIMGroupBaseInfo> timGroupBaseInfo) {
                loadFriends();
                LogUtils.debug("get group success = " + timGroupBaseInfo);
                if (!CollectionUtils.isEmpty(timGroupBaseInfo)) {
                    FriendShipSectionBean sectionBean = new FriendShipSectionBean("我的群组", R.drawable.contact_group_tip);
                    // Inserting at index 0 and 1 keeps groups ahead of friend entries already
                    // appended: [friendSection, "li", u1] plus two groups becomes [groupSection,
                    // g1, g2, friendSection, "li", u1].
                    items.add(0, sectionBean);
                    for (TIMGroupBaseInfo group : timGroupBaseInfo) {
                        FriendShipGroupBean groupBean = new FriendShipGroupBean(group);
                        getGroupList2().add(groupBean);
                    }
                    items.addAll(1, getGroupList2());
                }
                if (mModelCallback != null) {
                    // Runs even for an empty group list, so the view may update twice per refresh.
                    mModelCallback.showContacts(items, letters);
                }
            }
        };
        TIMGroupManagerExt.getInstance().getGroupList(getGroupInfoValue);
    }

    private void loadFriends() {
        //获取所有好友
        TIMFriendshipManagerExt.getInstance().getFriendList(
                new TIMValueCallBack<List<TIMUserProfile>>() {
              @Override
              public void onError(int i, String s) {
                  LogUtils.error("get contact code = " + i + "  desc " + s);
                  // Clearing loading on failure too lets the next refresh run.
                  loading = false;
                  errorCount++;
                  if(mModelCallback!=null) {
                      mModelCallback.scrollToPosition(errorCount);
                  }
              }

              @Override
              public void onSuccess(List<TIMUserProfile> timUserProfile) {
                  LogUtils.debug("get contact success = " + timUserProfile);
                  loading = false;
                  if (!CollectionUtils.isEmpty(timUserProfile)) {
                      FriendShipSectionBean sectionBean = new FriendShipSectionBean("我的好友", R.drawable.contact_friend_tip);
                      items.add(sectionBean);
                      for (TIMUserProfile profile : timUserProfile) {
                          FriendShipUserBean userBean = new FriendShipUserBean(profile);
                          getUserList().add(userBean);
                      }
                      // Sorting must come first: buildIndex adds a header only for a name not yet
                      // in items, so equal names must be adjacent.
                      sortUsers();
                      buildIndex();
                  }
                  if (mModelCallback != null) {
                      mModelCallback.showContacts(items, letters);
                  }
              }
          });
    }

    private void clearData() {
        items.clear();
        getGroupList2().clear();
        getUserList().clear();
        letters.clear();
    }

    /**
     * Orders users by pinyin name with blank names last; "li", "", "an" sorts to "an", "li", "".
     */
    public void sortUsers() {
        Collections.sort(getUserList(), new Comparator() {
            @Override
            public int compare(Object o, Object o1) {
                return compareUsers((FriendShipUserBean) o, (FriendShipUserBean) o1);
            }

            public int compareUsers(FriendShipUserBean user1, FriendShipUserBean user2) {
                String pinyinName1 = user1.getPinyinName();
                String pinyinName2 = user2.getPinyinName();
                if (StringUtils.isBlank(pinyinName1)) {
                    return StringUtils.isBlank(pinyinName2) ? 0 : 1;
                }
                if (StringUtils.isBlank(pinyinName2)) {
                    return -1;
                }
                if (pinyinName1.equals(pinyinName2)) {
                    return 0;
                }
                return pinyinName1.compareTo(pinyinName2);
            }
        });
    }

    /**
     * Appends to items and letters a String header each time a new pinyin name appears, then the
     * user; blank names share one "#" header, which lands last because blanks sort last. Only
     * letters is cleared here, so items must be free of earlier user headers, as clearData ensures
     * on refresh.
     */
    public void buildIndex() {
        letters.clear();
        for (FriendShipUserBean user: getUserList()) {
            if (!StringUtils.isBlank(user.getPinyinName())) {
                if (!items.contains(user.getPinyinName())) {
                    letters.add(user.getPinyinName());//添加headers
                    items.add(user.getPinyinName());//添加headers
                }
            } else {
                if (!items.contains("#")) {
                   letters.add("#");
                   items.add("#");
                }
            }
            items.add(user);
        }
    }

    /**
     * Returns the index in items of the header string, or -1 when letter is null or has no header.
     */
    public int getLetterPosition(String letter) {
        if (letter == null) return -1;
        return items == null ? -1 : items.indexOf(letter);
    }
}
