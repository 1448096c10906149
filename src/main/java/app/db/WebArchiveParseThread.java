/*
 * Parses a pre-KitKat XML web archive with DOM and takes the Base64 text of the second data
 * element as the image. That text is decoded into targetPath, a success toast is posted, and then
 * the file is either added to the gallery and recorded, or handed to OpenOrSetWallpaperRunnable on
 * the UI thread. Every failure path ends in ImageUtils.clearCache, which shows the failure toast.
 * The context must be an Activity, because results are posted with runOnUiThread.
 */
package app.db;

import android.app.Activity;
import android.content.Context;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.StringReader;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.w3c.dom.Text;
import org.xml.sax.EntityResolver;
import org.xml.sax.InputSource;

final class WebArchiveParseThread extends Thread {
	final WebArchiveCallback owner;
	private final Context context;
	private final String archivePath;
	private final File file;
	private final String targetPath;
	private final boolean addToGallery;

	WebArchiveParseThread(WebArchiveCallback owner, Context context, String archivePath, File file, String targetPath, boolean addToGallery) {
		super();
		this.owner = owner;
		this.context = context;
		this.archivePath = archivePath;
		this.file = file;
		this.targetPath = targetPath;
		this.addToGallery = addToGallery;
	}

	public final void run() {
		boolean imageAdded = false;
		DocumentBuilderFactory factory;
		factory = DocumentBuilderFactory.newInstance();
		DocumentBuilder builder;
		try {
			// A parser that can't be built counts as a failed save, and the user sees the failure
			// toast.
			builder = factory.newDocumentBuilder();
		} catch (ParserConfigurationException e) {
			ImageUtils.clearCache(context);
			return;
		}
		// External entities are never loaded
		builder.setEntityResolver(new EntityResolver() {
			public InputSource resolveEntity(String publicId, String systemId) {
				return new InputSource(new StringReader(""));
			}
		});
		FileInputStream fIn;
		try {
			fIn = new FileInputStream(archivePath);
			// The archive is removed right after the stream opens. On Android's Linux file system,
			// the open stream can still read the removed file's data.
			file.delete();
		} catch (IOException e) {
			ImageUtils.clearCache(context);
			return;
		}
		try {
			Document documentInfo = builder.parse(fIn);
			NodeList nodeList = documentInfo.getElementsByTagName("data");
			// Every data element is visited, but only the one at index 1 is decoded, so an archive
			// with fewer than two never sets imageAdded.
			for (int i = 0; i < nodeList.getLength(); i++) {
				Node node = nodeList.item(i);
				if (node instanceof Element) {
					Element elementNode = (Element) node;
					NodeList list = elementNode.getChildNodes();
					for (int j = 0; j < list.getLength(); j++) {
						Node textNode = list.item(j);
						if (textNode instanceof Text) {
							Text txt = (Text) textNode;
							String content = txt.getData();
							// The second data element holds the Base64 image
							if (i == 1) {
								if (!ImageUtils.decodeBase64ToFile(content, targetPath)) {
									ImageUtils.clearCache(context);
									imageAdded = false;
								} else {
									// The success toast is posted before the gallery insert and
									// database write, which then run on this background thread.
									Activity act = (Activity) context;
									act.runOnUiThread(new SuccessToastRunnable(this, addToGallery, context, targetPath));
									if (addToGallery) {
										ImageUtils.addToGallery(context.getApplicationContext(), targetPath);
										// The record is split into name and folder, so
										// "/sdcard/x/a.jpg" is stored as "a.jpg" and "/sdcard/x",
										// with an empty filesize.
										ImageUtils.recordDownload(context.getApplicationContext(), new File(targetPath).getName(), new File(targetPath).getParent(), "");
									} else {
										act.runOnUiThread(new OpenOrSetWallpaperRunnable(this, context, targetPath));
									}
									imageAdded = true;
								}
							}
						}
					}

				}
			}
			// For example, an archive with a single data element reaches this point with
			// imageAdded still false and shows the failure toast.
			if (!imageAdded) {
				ImageUtils.clearCache(context);
				return;
			}
		} catch (Exception e) {
			ImageUtils.clearCache(context);
			return;
		} finally {
			try {
				// The stream is closed on every path after it opened, and an error while closing
				// is ignored.
				fIn.close();
			} catch (IOException e) {
			}
		}
	}
}
