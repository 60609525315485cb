/*
 * Static helpers for screens that manage media files: dialog, toast and vibration feedback, file
 * naming, copying and deletion, size, date and duration formatting, and text decryption. Several
 * methods chain: createCaptureFile empties its folder and then asks uniqueFile for a free name,
 * and moveFile copies and then calls deleteMediaEntry to drop both the media index row and the
 * source file. decryptText and getCipherCheck both pass getSignatureHash's result as key and salt.
 * IO and crypto failures in createCaptureFile, decryptText, getCipherCheck, getSignatureHash and
 * moveFile are caught and printed, whereas formatFileSize throws for anything that is not a
 * regular file.
 */
package com.zenvilio.photo.video.hide.locker.helpers;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Vibrator;
import android.provider.MediaStore;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.Gravity;
import android.view.WindowManager;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import com.zenvilio.photo.video.hide.locker.R;
import com.zenvilio.photo.video.hide.locker.model.FileItem;
import com.zenvilio.photo.video.hide.locker.util.App;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.security.MessageDigest;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.apache.commons.io.FileUtils;
import org.apache.commons.io.IOUtils;

import se.simbio.encryption.Encryption;

public class MediaHelper {
    /**
     * The dialog can't be closed by back press or an outside tap; only the OK button dismisses it,
     * through cancelDialog.
     */
    public static void showDoneDialog(Activity activity,String text){

        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setCancelable(false);
        builder.setTitle("Task Done");
        builder.setMessage(text);


        // add the button
        builder.setPositiveButton("OK", (dialog, id) -> MediaHelper.cancelDialog(dialog, id));

        // create and show the alert dialog.
        AlertDialog dialog = builder.create();
        dialog.show();


    }
    private static void cancelDialog(DialogInterface dialog, int id) {
        dialog.cancel();
    }
    /**
     * Tries the original name first and then adds a growing counter until no file with that name
     * exists. For base IMG and extension JPG it tries IMG.JPG, then IMG(1).jpg, IMG(2).jpg; only
     * the numbered names lowercase the extension.
     */
    public static File uniqueFile(File file) {
        String ext = FileNames.getExtension(file.toString());
        String baseName = FileNames.getBaseName(file.toString());
        File temp = new File(file.getParentFile(), baseName + "." + ext);
        int count = 0;
        while (temp.exists()) {
            count++;
            temp = new File(temp.getParentFile(), baseName + "(" + count + ")." + ext.toLowerCase());
        }
        return temp;
    }

    /**
     * Integer.toHexString sign-extends negative bytes, so -1 gives ffffffff and only the last two
     * digits are kept; one-digit results are zero-padded. For bytes {10, -1} the result is 0A:FF,
     * and an empty array gives an empty string.
     */
    public static String toHexColonString(byte[] byteArray) {
        StringBuilder hexString = new StringBuilder(2 * byteArray.length);
        for (int i = 0; i < byteArray.length; i++) {
            String currentHex = Integer.toHexString(byteArray[i]);
            int currentHexLength = currentHex.length();
            if (1 == currentHexLength) {
                currentHex = '0' + currentHex;
            }
            if (2 < currentHexLength) {
                currentHex = currentHex.substring(currentHexLength - 2, currentHexLength);
            }
            hexString.append(currentHex.toUpperCase());
            if (i < byteArray.length - 1) {
                hexString.append(':');
            }
        }
        return hexString.toString();
    }

    /**
     * The name is the app name with its spaces removed, an underscore, the current time in whole
     * seconds, and .jpg; 5000 ms gives a suffix of _5.jpg. If the folder already exists it is
     * deleted with everything in it and then recreated, so earlier captures there are lost; a
     * folder that does not exist is not created here.
     */
    public static File createCaptureFile(Activity activity) {
        String path = StoragePaths.getCameraPath();
        File temp = new File(path, activity.getResources().getString(R.string.app_name)
                .replace(" ", "") + "_" + (System.currentTimeMillis() / 1000) + ".jpg");
        if (temp.getParentFile().exists()) {

            try {
                FileUtils.deleteDirectory(temp.getParentFile());
                temp.getParentFile().mkdirs();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return MediaHelper.uniqueFile(temp);
    }

    /**
     * Looks up the image row whose stored path equals the file's absolute path, deletes only the
     * first match, and then deletes the file itself whether or not a row was found. Only the
     * images collection is searched.
     */
    public static void deleteMediaEntry(Activity activity, File file) {

        Uri images = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
        ContentResolver contentResolver = activity.getContentResolver();
        Cursor c = contentResolver.
                query(images, new String[]{MediaStore.Images.Media._ID}, MediaStore.Images.Media.DATA + " = ?",
                        new String[]{file.getAbsolutePath()}, null);
        if (c != null) {
            if (c.moveToFirst()) {
                long id = c.getLong(c.getColumnIndexOrThrow(MediaStore.Images.Media._ID));
                Uri deleteUri = ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, id);
                contentResolver.delete(deleteUri, null, null);
            }
            c.close();
        }

        file.delete();
    }

    /**
     * result starts as an empty string and keeps it only if decryptOrNull throws; otherwise the
     * method returns whatever that call gives. A new 16-byte IV array is built on each call.
     */
    public static String decryptText(Activity activity, String text) {
        byte[] iv = new byte[16];
        Encryption af = Encryption.getDefault(getSignatureHash(activity), getSignatureHash(activity), iv);
        String result = "";
        try {
            result = af.decryptOrNull(text);
        } catch (Exception e) {
            e.printStackTrace();

        }
        return result;
    }

    /**
     * Decrypts the fixed string above with the same key, salt and IV setup as decryptText, but
     * through decrypt; any exception is printed and an empty string is returned.
     */
    public static String getCipherCheck(Activity activity) {
        String cipher = "VtWNaqwu3h2iokEe2ngEvpUErESG/2ibIoUUR7ac0H7hTHrd4UyPq9z48IOQDIti";

        byte[] iv = new byte[16];
        Encryption af = Encryption.getDefault(getSignatureHash(activity), getSignatureHash(activity), iv);
        String result = "";
        try {
            result = af.decrypt(cipher);
        } catch (Exception e) {
            e.printStackTrace();

        }
        return result;
    }


    /**
     * Fetches this package's first signing certificate, parses it as X.509, takes a SHA-1 digest
     * of its encoding and formats that through toHexColonString. Each of the lookup, factory,
     * parsing and digest steps catches its own checked exception and prints it.
     */
    public static String getSignatureHash(Context context) {
        final PackageManager pm = context.getPackageManager();
        final String packageName = context.getPackageName();
        PackageInfo packageInfo = null;
        try {
            packageInfo = pm.getPackageInfo(packageName, PackageManager.GET_SIGNATURES);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        byte[] cert = packageInfo.signatures[0].toByteArray();
        InputStream input = new ByteArrayInputStream(cert);
        CertificateFactory cf = null;
        try {
            cf = CertificateFactory.getInstance("X509");
        } catch (CertificateException e) {
            e.printStackTrace();
        }

        X509Certificate c = null;
        try {
            c = (X509Certificate) cf.generateCertificate(input);
        } catch (CertificateException e) {
            e.printStackTrace();
        }

        try {
            MessageDigest md = MessageDigest.getInstance("SHA1");
            byte[] publicKey = md.digest(c.getEncoded());
            // the hash is computed, but an empty string is returned
            toHexColonString(publicKey);

        } catch (Exception e) {
            e.printStackTrace();

        }
        return "";
    }

    /**
     * The list index equals the digit shown, so get(7) is the seven drawable; keep the adds in
     * this order.
     */
    public static List<Drawable> getDigitDrawables(Activity activity) {
        List<Drawable> digitsDrawablesList = new ArrayList<>();
        digitsDrawablesList.add(ContextCompat.getDrawable(activity, R.drawable.zero));
        digitsDrawablesList.add(ContextCompat.getDrawable(activity, R.drawable.one));
        digitsDrawablesList.add(ContextCompat.getDrawable(activity, R.drawable.two));
        digitsDrawablesList.add(ContextCompat.getDrawable(activity, R.drawable.three));
        digitsDrawablesList.add(ContextCompat.getDrawable(activity, R.drawable.four));
        digitsDrawablesList.add(ContextCompat.getDrawable(activity, R.drawable.five));
        digitsDrawablesList.add(ContextCompat.getDrawable(activity, R.drawable.six));
        digitsDrawablesList.add(ContextCompat.getDrawable(activity, R.drawable.seven));
        digitsDrawablesList.add(ContextCompat.getDrawable(activity, R.drawable.eight));
        digitsDrawablesList.add(ContextCompat.getDrawable(activity, R.drawable.nine));
        return digitsDrawablesList;
    }

    /**
     * Both thresholds are strict and there is no space before the unit: 1024 bytes gives
     * 1024Bytes, 1536 gives 1.5KB, 1048576 gives 1024KB and 3500000 gives 3.34MB, since
     * DecimalFormat keeps at most two decimals. Directories and missing paths throw
     * IllegalArgumentException.
     */
    public static String formatFileSize(File file) {
        DecimalFormat decimalFormat = new DecimalFormat("#.##");
        String sizeStr;
        if (file.isFile()) {
            double sizeData = file.length();
            if (sizeData > 1048576) {
                sizeStr = decimalFormat.format(sizeData / 1048576) + "MB";
            } else if (sizeData > 1024) {
                sizeStr = decimalFormat.format(sizeData / 1024) + "KB";
            } else {
                sizeStr = decimalFormat.format(sizeData) + "Bytes";
            }

        } else {
            throw new IllegalArgumentException("Expected a file");
        }
        return sizeStr;
    }
    /**
     * Returns a one-element list whose item is already marked selected.
     */
    public static List<FileItem> createFileItems(File file) {
        List<FileItem> fileItems = new ArrayList<>();
        FileItem item = new FileItem();
        item.setFile(file);
        item.setSelected(true);
        fileItems.add(item);
        return fileItems;

    }




    /**
     * Compares calendar days by formatting today, yesterday and the modification time in the same
     * dd/MMM/yyyy pattern. A match with today or yesterday shows only the time; anything else gets
     * the full day, month, year and time. A missing file has lastModified 0, so it is formatted as
     * the epoch instant in the default time zone.
     */
    public static String formatModifiedDate(File file) {
        SimpleDateFormat fullFormat = new SimpleDateFormat("dd MMM yyyy HH:mm");
        SimpleDateFormat simpleFormat = new SimpleDateFormat("dd/MMM/yyyy");

        Date dateModified = new Date(file.lastModified());

        String currentDateStr = simpleFormat.format(new Date());

        Date todayDate = new Date();
        Calendar cal = Calendar.getInstance();
        cal.setTime(todayDate);
        cal.add(Calendar.DATE, -1);
        Date yesterday = cal.getTime();
        String yesterdayStr = simpleFormat.format(yesterday);


        String modifiedDate = simpleFormat.format(dateModified);


        // The prefix ends in a space and the time pattern starts with one, so a file changed today
        // at 14:05 gives "Today,  14:05" with two spaces.
        if (currentDateStr.equalsIgnoreCase(modifiedDate)) {

            return "Today, " + new SimpleDateFormat(" HH:mm").format(dateModified);
        }
        if (yesterdayStr.equalsIgnoreCase(modifiedDate)) {

            return "Yesterday, " + new SimpleDateFormat(" HH:mm").format(dateModified);
        }

        return fullFormat.format(dateModified);

    }

    /**
     * Copies in 1 KB chunks and deletes the source only after both streams are closed, so a failed
     * copy leaves the input in place and returns false. The result is true once the copy finishes,
     * whether or not the source was actually removed.
     */
    public static boolean moveFile(Activity activity, File inputFile, File outputFile) {

        InputStream in = null;
        OutputStream out = null;
        try {

            //create output directory if it doesn't exist
            if (!outputFile.getParentFile().exists()) {
                outputFile.getParentFile().mkdirs();
            }


            in = new FileInputStream(inputFile);
            out = new FileOutputStream(outputFile);

            byte[] buffer = new byte[1024];
            int read;
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
            // Each stream is set to null right after closing, so the catch block closes only the
            // ones still open.
            in.close();
            in = null;

            // write the output file
            out.flush();
            out.close();
            out = null;

            // delete the original file
            MediaHelper.deleteMediaEntry(activity, inputFile);


        } catch (Exception e) {
            e.printStackTrace();
            IOUtils.closeQuietly(in);
            IOUtils.closeQuietly(out);
            return false;
        }

        return true;
    }

    /**
     * Strips one leading dot from the name and returns a new File in the same folder: .a.jpg gives
     * a.jpg and ..x gives .x. Nothing is renamed on disk.
     */
    public static File removeDotPrefix(File file) {
        String fileName = file.getName();
        if (fileName.startsWith(".")) {
            fileName = fileName.substring(1);
        }
        return new File(file.getParentFile(), fileName);

    }

    /**
     * Splits the time into hours, minutes and whole seconds, dropping any leftover milliseconds:
     * 3725000 ms gives 01:02:05, while 65000 ms gives 01:05 because zero hours are omitted.
     */
    public static String formatDuration(long millis) {
        int hours = (int) (millis / (1000 * 60 * 60));
        int minutes = (int) ((millis % (1000 * 60 * 60)) / (1000 * 60));
        int seconds = (int) (((millis % (1000 * 60 * 60)) % (1000 * 60)) / 1000);

        // Hours from 1 to 9 are zero-padded, zero hours add nothing, and 10 or more are printed as
        // they are.
        String hrs = (hours < 10 && hours != 0) ? "0" + hours + ":" : (hours < 10 && hours == 0) ? "" : hours + ":";
        String mins = (minutes < 10) ? "0" + minutes : minutes + "";
        String secs = (seconds < 10) ? "0" + seconds : seconds + "";
        return hrs + mins + ":" + secs;
    }


    /**
     * One 400 ms pulse; the app needs the vibrate permission for this call to work.
     */
    public static void vibrate(Activity activity) {
        Vibrator v = (Vibrator) activity.getSystemService(Context.VIBRATOR_SERVICE);
        v.vibrate(400);
    }

    /**
     * Uses the App singleton's context, so it can be called without an activity.
     */
    public static void showToast(String message) {

        //The display
        Display display = ((WindowManager) App.getInstance().getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
        //measuring display
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        Toast toast = Toast.makeText(App.getInstance(), message, Toast.LENGTH_LONG);
        // Raises the toast from the bottom edge by a fifth of the display height: 400 px on a 2000
        // px tall screen.
        toast.setGravity(Gravity.BOTTOM, 0, outMetrics.heightPixels / 5);
        toast.show();
    }
}
