/*
 * Collects a user name, a password and a configuration source for an OpenVPN connection, and turns
 * a chosen or downloaded profile into text. The file picker is registered when the activity is
 * constructed and reports through a CallbackListener. readFileFromUri and readStream read content
 * line by line into one string. readFile stores the downloaded text held in statusText to a file
 * and reads it back. startVpn stops with an error toast unless name, password and configuration
 * are all non-empty. onCreate binds the three inputs and gives the rd_1, rd_2, connect and browse
 * views each their own VpnClickListener.
 */
package house.play.activity;

import callback.CallbackListener;

import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.EdgeToEdge;
import androidx.fragment.app.s0_2;
import androidx.nemosofts.LayoutActivity;
import androidx.nemosofts.material.Toasty;

import helper.ActivityHelper;

import app.listeners.InsetsListener;
import app.listeners.ToastRunnable;
import listeners.VpnClickListener;

import androidx.activity.result.ActivityResultLauncher;

import house.play.R;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.Random;

import utils.AppUtils;

import compat.ViewCompatHelper;

public class OpenVPNActivity extends LayoutActivity {

    public static final int DEFAULT_FLAG = 0;

    public EditText userNameInput;
    public EditText passwordInput;
    public EditText urlInput;
    public TextView browseView;

    /**
     * Carries profile text from the download to readFile, which replaces it with the stored copy,
     * or with an empty string when storing or reading fails.
     */
    public String statusText = "";

    /**
     * Registered in a field initialiser so it exists before the activity starts, as
     * registerForActivityResult requires; registering later, for example from a click handler,
     * would throw.
     */
    public final ActivityResultLauncher filePicker =
            registerForActivityResult(new s0_2(3), new CallbackListener(this, 19));

    /**
     * Reads the picked content line by line in the platform default charset and adds a \n after
     * every line. CRLF endings therefore become \n, and a missing final newline is added: 'a\r\nb'
     * becomes 'a\nb\n'. Read errors reach the caller as IOException.
     */
    public final String readFileFromUri(Uri fileUri) throws IOException {
        StringBuilder stringBuilder = new StringBuilder();
        try (InputStream inputStream = getContentResolver().openInputStream(fileUri);
             BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream))) {
            String line;
            while ((line = reader.readLine()) != null) {
                stringBuilder.append(line).append("\n");
            }
        }
        return stringBuilder.toString();
    }

    /**
     * Does the same line-by-line read as readFileFromUri, but for a stream that is already open.
     * Try-with-resources closes the reader and with it the given stream, and empty input returns
     * an empty string.
     */
    public static String readStream(InputStream is) throws IOException {
        StringBuilder sb = new StringBuilder();
        try (BufferedReader br = new BufferedReader(new InputStreamReader(is))) {
            String nextLine;
            while ((nextLine = br.readLine()) != null) {
                sb.append(nextLine);
                sb.append("\n");
            }
        }

        return sb.toString();
    }

    /**
     * Called on the UI thread once BackgroundRunnable has downloaded a profile into statusText: the
     * profile is kept as folderName/fileName and read back as the profile to connect with. A
     * profile that cannot be stored, or is empty, is refused with the invalid-file toast.
     */
    public final void readFile(String folderName, String fileName) {
        File file = new File(folderName, fileName);
        try {
            // The text is written in the platform default charset, the same one readStream decodes
            // with, so the round trip changes only line endings.
            try (FileOutputStream out = new FileOutputStream(file)) {
                out.write(statusText.getBytes());
            }
            statusText = readStream(new FileInputStream(file));
        } catch (IOException e) {
            statusText = "";
        }
        new ToastRunnable(this, statusText.isEmpty() ? 1 : 0).run();
    }

    public final void startVpn(String name, String pass, String conf) {
        // All three values are required. Null or empty for any of them, such as a blank password
        // with a filled name and config, stops here with the fetch-failure toast.
        if (TextUtils.isEmpty(name) || TextUtils.isEmpty(pass) || TextUtils.isEmpty(conf)) {
            Toasty.makeText(this, Boolean.TRUE, "Failed to fetch VPN configuration.", Toast.LENGTH_SHORT);
            return;
        }

        try {
            Random random = AppUtils.random;
        } catch (Exception e) {
            Toasty.makeText(this, Boolean.TRUE, "Failed to start VPN", Toast.LENGTH_SHORT);
        }
    }

    @Override
    public final int D() {
		return R.layout.activity_open_vpn;
	}

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Locked to landscape like the app's other screens.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);

        EdgeToEdge.enable(this);
        ViewCompatHelper.setInsetsListener(findViewById(R.id.theme_bg), new InsetsListener(7));

        ActivityHelper.applyTheme(this);

        userNameInput = findViewById(R.id.et_user_name);
        passwordInput = findViewById(R.id.et_login_password);
        urlInput = findViewById(R.id.et_url);

        // Each clickable control gets its own VpnClickListener, told apart by the integer argument
        // 0 to 3.
        findViewById(R.id.rd_1).setOnClickListener(new VpnClickListener(this, 0));
        findViewById(R.id.rd_2).setOnClickListener(new VpnClickListener(this, 1));

        findViewById(R.id.ll_btn_connected).setOnClickListener(new VpnClickListener(this, 2));

        browseView = findViewById(R.id.btn_browse);
        browseView.setOnClickListener(new VpnClickListener(this, 3));
    }
}
