/*
 * Turns a Throwable from a failed call into a Malay message for display. mesej walks the cause
 * chain from the outer exception inward. At each level it tests the known types in a fixed order
 * and returns on the first match. Only when nothing matches does it fall back to checking the
 * outer exception alone.
 */
package com.rentalio.spteks6.Api;

import com.google.gson.JsonSyntaxException;
import com.google.gson.stream.MalformedJsonException;

import java.io.EOFException;
import java.io.IOException;
import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import javax.net.ssl.SSLException;

/**
 * Memetakan ralat teknikal (exception dari Retrofit/OkHttp) kepada mesej
 * yang mesra pengguna (Bahasa Melayu), supaya pengguna tidak terbaca
 * "EOFException" atau istilah teknikal lain.
 */
public class RalatHelper {

    public static String mesej(Throwable t) {
        // An IOException whose cause is a SocketTimeoutException matches nothing itself, so the
        // loop moves on and returns the timeout message.
        for (Throwable semasa = t; semasa != null; semasa = semasa.getCause()) {
            if (semasa instanceof UnknownHostException) {
                return "Alamat server tidak dijumpai.\nSila semak semula URL server (menu Tukar Server) dan pastikan ada sambungan internet.";
            }
            if (semasa instanceof ConnectException) {
                return "Tidak dapat menyambung ke server.\nServer mungkin tidak aktif atau URL server tidak betul.";
            }
            if (semasa instanceof SocketTimeoutException) {
                return "Sambungan mengambil masa terlalu lama.\nSila semak talian internet anda dan cuba lagi.";
            }
            if (semasa instanceof SSLException) {
                return "Masalah keselamatan sambungan (SSL).\nCuba tukar URL server antara http:// dan https:// di menu Tukar Server.";
            }
            if (semasa instanceof EOFException) {
                return "Server tidak memberi sebarang respons.\nPastikan URL server menggunakan https:// (bukan http://) di menu Tukar Server.";
            }
            if (semasa instanceof MalformedJsonException || semasa instanceof JsonSyntaxException) {
                return "Respons server tidak sah.\nPastikan URL server betul dan lengkap, contoh: https://spteks.sekolahanda.com/android/";
            }
        }
        // Only t itself is tested here, so a RuntimeException wrapping a plain IOException gets
        // the generic message below.
        if (t instanceof IOException) {
            return "Masalah rangkaian.\nSila semak sambungan internet anda dan cuba lagi.";
        }
        // t must not be null, since getClass() would throw. Otherwise a NullPointerException gives
        // "(NullPointerException)".
        return "Ralat tidak dijangka. Sila cuba lagi.\n(" + t.getClass().getSimpleName() + ")";
    }
}
