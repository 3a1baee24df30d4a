/*
 * Compares the plugin's own version with the first line of text served at options.yml's update-url
 * and logs the result. checkForUpdate reads both values on the calling thread, then does the
 * network read on a new named thread so the caller does not wait for it.
 */
package net.jallano;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.URL;

/**
 * Reads the newest version, as plain text, from options.yml's update-url, off the server thread.
 */
public class asyncPluginUpdateChecker {
	public myLobby getMyLobbyAPI;
	public asyncPluginUpdateChecker (myLobby getMyLobbyAPI) {
		this.getMyLobbyAPI = getMyLobbyAPI;
	}
	
	public void checkForUpdate() {
		String updateUrl = getMyLobbyAPI.getOptions().getString("update-url");
		String version = getMyLobbyAPI.getDescription().getVersion();
		new Thread(() -> {
			try (BufferedReader stream = new BufferedReader(new InputStreamReader(new URL(updateUrl).openStream()))) {
				// The match is exact and case-sensitive after trimming; an empty reply makes
				// readLine return null, which ends in the warning below.
				String newest = stream.readLine().trim();
				if (newest.equals(version)) {
					getMyLobbyAPI.getLogger().info("You are using the newest version of myLobby (" + version + ").");
				} else {
					getMyLobbyAPI.getLogger().info("A newer version of myLobby is out: " + newest + " (this is " + version + ").");
				}
			} catch (Exception e) {
				getMyLobbyAPI.getLogger().warning("Could not check for updates: " + e);
			}
		}, "myLobby update check").start();
	}
}
