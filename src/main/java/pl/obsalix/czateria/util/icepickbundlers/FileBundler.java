/*
 * Lets the state library save and restore a File field by storing it in the Bundle as Serializable
 * and casting it back on read.
 */
package pl.obsalix.czateria.util.icepickbundlers;

import android.os.Bundle;

import com.evernote.android.state.Bundler;

import java.io.File;

public class FileBundler implements Bundler<File> {

	@Override
	public void put(String key, File value, Bundle bundle) {
		bundle.putSerializable(key, value);
	}

	@Override
	public File get(String key, Bundle bundle) {
		return (File) bundle.getSerializable(key);
	}
}
