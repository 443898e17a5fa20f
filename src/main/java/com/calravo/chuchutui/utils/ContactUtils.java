/*
 * Reads every phone row from the device contacts provider into name/number pairs.
 * encryptContactPhones then replaces each valid number with a salted double MD5 digest of its last
 * 11 digits and drops invalid ones. The caller needs the READ_CONTACTS permission.
 */
package com.calravo.chuchutui.utils;

import android.content.Context;
import android.database.Cursor;
import android.provider.ContactsContract.CommonDataKinds.Phone;
import android.text.TextUtils;

import com.priletor.security.encryption.EncryptionHelper;
import com.calravo.core.utils.crypto.DigestUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

/**
 * 引用此文件：
 *<p>
 *	需要权限：
 *<p>
 *	READ_CONTACTS权限
 *<p>
 *	使用方法：
 *<p>
 *	readContacts()
 *<p>
 */
public class ContactUtils {
	private static final String TAG = ContactUtils.class.getSimpleName();

	/**
	 * 联系人实体类
	 */
	public static class Contact implements Serializable {
		private static final long serialVersionUID = 8283895770223315088L;

		private String phone_name;

		private String phone_code;

		public String getPhone_name() {
			return phone_name;
		}

		public void setPhone_name(String phone_name) {
			this.phone_name = phone_name;
		}

		public String getPhone_code() {
			return phone_code;
		}

		public void setPhone_code(String phone_code) {
			this.phone_code = phone_code;
		}

	}

	/**
	 * 遍历手机通讯录，读取联系人信息
	 *
	 * @param context must with the permission of READ_CONTACTS
	 * @return 联系人表
	 */
	public static List<Contact> readContacts(Context context) {
		List<Contact> contactList = new ArrayList<Contact>();
		Cursor phones = null;
		// Index 0 is the display name and index 1 the number, matching the getString calls below.
		String[] PHONES_PROJECTION = new String[]{Phone.DISPLAY_NAME, Phone.NUMBER};

		try {
			// There is one row per phone number, so a contact with two numbers gives two entries
			// with the same name.
			phones = context.getContentResolver().query(Phone.CONTENT_URI, PHONES_PROJECTION, null, null, null);
			if (phones != null) {
				while (phones.moveToNext()) {
					Contact contact = new Contact();
					String phone_name = phones.getString(0);
					String phone_code = phones.getString(1);
					contact.setPhone_name(phone_name);
					contact.setPhone_code(phone_code);
					contactList.add(contact);
				}
			}
		} finally {
			if (phones != null)
				phones.close();
		}

		return contactList;
	}


	/**
	 * 将联系人的电话号码用md5加密，非法的电话号码将被过滤
	 */
	public static List<Contact> encryptContactPhones(Context context) {
		List<ContactUtils.Contact> contactList = ContactUtils.readContacts(context);
		List<ContactUtils.Contact> invalidList = new ArrayList<ContactUtils.Contact>();
		for (ContactUtils.Contact item : contactList) {
			String phone = item.getPhone_code();
			// Empty numbers are skipped rather than marked invalid, so those entries stay in the
			// result unhashed.
			if (TextUtils.isEmpty(phone)) {
				continue;
			}
			Pattern p = Pattern.compile("\\D"); // \D: no digit [^0-9]
			phone = p.matcher(phone).replaceAll("").trim();
			// E.g. "+86 138-0000-0000" strips to "8613800000000" (13 digits) and its last 11,
			// "13800000000", are hashed; "010-1234" strips to "0101234", which is too short and
			// starts with 0, so it is dropped.
			if (phone.length() < 11 || phone.charAt(0) == '0') {
				invalidList.add(item);
			} else {
				String enPhone = phone.substring(phone.length() - 11, phone.length());
				// The salt is appended before each of the two passes, so the second pass hashes
				// the first digest plus the salt.
				enPhone = DigestUtils.md5(enPhone+EncryptionHelper.fetchSecretInfo("PHONE_NUMBER_SALT"));
				enPhone = DigestUtils.md5(enPhone+EncryptionHelper.fetchSecretInfo("PHONE_NUMBER_SALT"));
				item.setPhone_code(enPhone);
			}
		}
		// Contact keeps Object equality, so exactly the rejected instances are removed.
		contactList.removeAll(invalidList);
		return contactList;
	}
}
