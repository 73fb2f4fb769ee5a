/*
 * Turns a contact list into a single byte frame. Each name and number is UTF-8 encoded, cut to a
 * maximum length, and written length-prefixed into a buffer, and the number of contacts written
 * goes in front.
 */
package com.selviro.yykjble.utils;

import com.selviro.yykjble.bean.ContactEntity;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.List;

public class AddressContactUtil {

    /**
     * Count, then per contact: name length, UTF-8 name, number length, number. Each text is cut
     * to 32 bytes; contacts that would pass the 392-byte frame limit are left out.
     */
    public static byte[] contactTrans(List<ContactEntity> list) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        int count = 0;
        if (list != null) {
            for (ContactEntity contact : list) {
                byte[] name = cut(contact.getName());
                byte[] phone = cut(contact.getPhone());
                // The check adds the leading count byte, the bytes already written and two length
                // bytes. With 380 bytes written and an 11-byte pair, 1 + 380 + 2 + 11 = 394 > 392,
                // so the loop stops and every later contact is dropped, shorter ones included.
                if (1 + out.size() + 2 + name.length + phone.length > 392) {
                    break;
                }
                out.write(name.length);
                out.write(name, 0, name.length);
                out.write(phone.length);
                out.write(phone, 0, phone.length);
                count++;
            }
        }
        byte[] body = out.toByteArray();
        byte[] data = new byte[body.length + 1];
        // At most 195 contacts fit, at 2 bytes each when both texts are empty, so the count always
        // fits in one byte; a null or empty list gives the single byte 0.
        data[0] = (byte) count;
        System.arraycopy(body, 0, data, 1, body.length);
        return data;
    }

    private static byte[] cut(String text) {
        // Null text is encoded as empty, giving a length byte of 0.
        byte[] bytes = (text == null ? "" : text).getBytes(StandardCharsets.UTF_8);
        if (bytes.length <= 32) {
            return bytes;
        }
        byte[] cut = new byte[32];
        System.arraycopy(bytes, 0, cut, 0, 32);
        return cut;
    }
}
