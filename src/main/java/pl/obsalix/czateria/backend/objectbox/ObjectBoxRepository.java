package pl.obsalix.czateria.backend.objectbox;

import io.objectbox.Box;
import io.objectbox.BoxStore;
import io.objectbox.BoxStoreBuilder;
import io.objectbox.Cursor;
import io.objectbox.ModelBuilder;
import io.objectbox.query.Query;
import io.objectbox.query.QueryBuilder;

import java.io.File;
import java.lang.reflect.Method;
import java.nio.Buffer;
import java.util.ArrayList;
import java.util.List;

import pl.obsalix.czateria.CzateriaApplication;

import re.r_2;

/**
 * Opens the store for the four entities and holds the boxes and a most-recent-first cache of used
 * GIF names.
 */
public final class ObjectBoxRepository
{
	public final  Box<LastUsedGif>      lastUsedGifBox;
	public final  Box<RateUs>           rateUsBox;
	public final  Box<NeighborsBoard>   neighborsBoardBox;
	/**
	 * Stays null until the first addLastUsedGif call loads it. After that it is kept in step with
	 * the box.
	 */
	public        List<LastUsedGif>     lastUsedGifsCache;
	public final  BoxStore              boxStore;
	
	public ObjectBoxRepository(CzateriaApplication app)
	{
		// Database model: last used entity ids, then every entity with its properties
		ModelBuilder modelBuilder = new ModelBuilder();
		// These two values are the same id and uid as the NeighborsBoard entity below. It has the
		// highest entity id here: 13, against 3, 6 and 7.
		modelBuilder.d = 13;
		modelBuilder.e = 5104383011659281336L;
		// The index and relation pairs are zero because no entity below declares an index or
		// relation.
		Integer zeroId = 0;
		Long zeroUid = 0L;
		modelBuilder.f = zeroId;
		modelBuilder.g = zeroUid;
		modelBuilder.h = zeroId;
		modelBuilder.i = zeroUid;
		sf.a_2 flatBufferBuilder = modelBuilder.a;
		
		ModelBuilder.EntityBuilder infoForAgeRoomsEntity = new ModelBuilder.EntityBuilder(modelBuilder, flatBufferBuilder, "InfoForAgeRooms");
		infoForAgeRoomsEntity.c(6, 2249982659476009001L);
		// This pair repeats the id and uid of the entity's highest property (roomAgeCategoryName,
		// 3). Every entity below follows the same pattern.
		infoForAgeRoomsEntity.d(3, 8965147062817108551L);
		Integer entityFlags = 1;
		infoForAgeRoomsEntity.k = entityFlags;
		ModelBuilder.PropertyBuilder infoForAgeRoomsId = infoForAgeRoomsEntity.e(6, "id");
		infoForAgeRoomsId.c(1, 2194242861473595907L);
		infoForAgeRoomsId.a();
		infoForAgeRoomsId.i = 1;
		infoForAgeRoomsEntity.e(9, "username").c(2, 1759339103586146495L);
		infoForAgeRoomsEntity.e(9, "roomAgeCategoryName").c(3, 8965147062817108551L);
		infoForAgeRoomsEntity.b();
		
		ModelBuilder.EntityBuilder lastUsedGifEntity = new ModelBuilder.EntityBuilder(modelBuilder, flatBufferBuilder, "LastUsedGif");
		lastUsedGifEntity.c(3, 1413525724286311232L);
		lastUsedGifEntity.d(3, 1217566348999853079L);
		lastUsedGifEntity.k = entityFlags;
		ModelBuilder.PropertyBuilder lastUsedGifId = lastUsedGifEntity.e(6, "id");
		lastUsedGifId.c(1, 3162414646223650844L);
		lastUsedGifId.a();
		lastUsedGifId.i = 1;
		lastUsedGifEntity.e(6, "useTimestamp").c(2, 9090803118651198617L);
		lastUsedGifEntity.e(9, "name").c(3, 1217566348999853079L);
		lastUsedGifEntity.b();
		
		ModelBuilder.EntityBuilder neighborsBoardEntity = new ModelBuilder.EntityBuilder(modelBuilder, flatBufferBuilder, "NeighborsBoard");
		neighborsBoardEntity.c(13, 5104383011659281336L);
		neighborsBoardEntity.d(2, 3754383665833341968L);
		neighborsBoardEntity.k = entityFlags;
		ModelBuilder.PropertyBuilder neighborsBoardId = neighborsBoardEntity.e(6, "id");
		neighborsBoardId.c(1, 621288914739070967L);
		neighborsBoardId.a();
		neighborsBoardId.i = 1;
		neighborsBoardEntity.e(6, "timestampAfterShowMillis").c(2, 3754383665833341968L);
		neighborsBoardEntity.b();
		
		ModelBuilder.EntityBuilder rateUsEntity = new ModelBuilder.EntityBuilder(modelBuilder, flatBufferBuilder, "RateUs");
		rateUsEntity.c(7, 141275959314636167L);
		rateUsEntity.d(7, 5643859851589288432L);
		rateUsEntity.k = entityFlags;
		ModelBuilder.PropertyBuilder rateUsId = rateUsEntity.e(6, "id");
		rateUsId.c(1, 2571439412212526994L);
		rateUsId.a();
		rateUsId.i = 1;
		// Property ids here start at 3, and id 2 is unused. RateUsEntityInfo uses the same ids.
		rateUsEntity.e(1, "doNotShowAnymore").c(3, 4861014052144777403L);
		rateUsEntity.e(1, "markAsShowed").c(4, 770538331250330136L);
		rateUsEntity.e(6, "timestampAfterShow").c(5, 3781981696440938893L);
		rateUsEntity.e(5, "cleanStartCounter").c(6, 3495504679642490271L);
		rateUsEntity.e(5, "exceptionCounter").c(7, 5643859851589288432L);
		rateUsEntity.b();
		
		// Serializes the model table into the flat buffer
		int defaultNameOffset = flatBufferBuilder.e("default");
		int entitiesOffset = modelBuilder.a(modelBuilder.b);
		flatBufferBuilder.l(9);
		flatBufferBuilder.b(1, defaultNameOffset);
		flatBufferBuilder.a(0, 2);
		boolean forceDefaults = flatBufferBuilder.l;
		long modelVersion = modelBuilder.c;
		// The model version is written only when it is non-zero or the builder forces defaults.
		if (forceDefaults || modelVersion != 0L)
		{
			flatBufferBuilder.h(8, 0);
			flatBufferBuilder.a.putLong(flatBufferBuilder.b -= 8, modelVersion);
			flatBufferBuilder.k(2);
		}
		flatBufferBuilder.b(3, entitiesOffset);
		Integer lastEntityId = modelBuilder.d;
		// Each last-id pair is written only when set. All three are set above.
		if (lastEntityId != null)
		{
			flatBufferBuilder.d(4, r_2.e(flatBufferBuilder, lastEntityId.intValue(), modelBuilder.e));
		}
		Integer lastIndexId = modelBuilder.f;
		if (lastIndexId != null)
		{
			flatBufferBuilder.d(5, r_2.e(flatBufferBuilder, lastIndexId.intValue(), modelBuilder.g));
		}
		Integer lastRelationId = modelBuilder.h;
		if (lastRelationId != null)
		{
			flatBufferBuilder.d(7, r_2.e(flatBufferBuilder, lastRelationId.intValue(), modelBuilder.i));
		}
		int modelOffset = flatBufferBuilder.f();
		flatBufferBuilder.h(flatBufferBuilder.c, 4);
		flatBufferBuilder.h(4, 0);
		flatBufferBuilder.i(flatBufferBuilder.g() - modelOffset + 4);
		((Buffer) flatBufferBuilder.a).position(flatBufferBuilder.b);
		flatBufferBuilder.g = true;
		byte[] model = flatBufferBuilder.j();
		
		// These four entity infos must name the same entities as the model built above.
		BoxStoreBuilder boxStoreBuilder = new BoxStoreBuilder(model);
		ArrayList entityInfos = boxStoreBuilder.f;
		entityInfos.add(InfoForAgeRoomsEntityInfo.INSTANCE);
		entityInfos.add(LastUsedGifEntityInfo.INSTANCE);
		entityInfos.add(NeighborsBoardEntityInfo.INSTANCE);
		entityInfos.add(RateUsEntityInfo.INSTANCE);
		// A name combines with a base directory, not with a full directory. That is why this check
		// comes before "app" is set.
		if (boxStoreBuilder.b != null)
		{
			throw new IllegalStateException("Already has directory, cannot assign name");
		}
		boxStoreBuilder.d = "app";
		Object context;
		try
		{
			// Any reflection failure becomes a RuntimeException, including an object that has no
			// such method.
			context = app.getClass().getMethod("getApplicationContext", null).invoke(app, null);
		}
		catch (Exception e)
		{
			throw new RuntimeException("context must be a valid Android Context", e);
		}
		boxStoreBuilder.e = context;
		
		// Resolves the database directory inside the app's files dir
		File directory = boxStoreBuilder.b;
		String directoryName = "objectbox";
		if (directory == null && boxStoreBuilder.c == null && context != null)
		{
			File filesDir;
			try
			{
				Method getFilesDir = context.getClass().getMethod("getFilesDir", null);
				filesDir = (File) getFilesDir.invoke(context, null);
				// A null result gets exactly one more call. A second null ends in the
				// IllegalStateException below.
				if (filesDir == null)
				{
					System.err.println("getFilesDir() returned null - retrying once...");
					filesDir = (File) getFilesDir.invoke(context, null);
				}
			}
			catch (Exception e)
			{
				throw new RuntimeException("Could not init with given Android context (must be sub class of android.content.Context)",
						e);
			}
			if (filesDir == null)
			{
				throw new IllegalStateException("Android files dir is null");
			}
			if (!filesDir.exists())
			{
				throw new IllegalStateException("Android files dir does not exist");
			}
			File baseDirectory = new File(filesDir, "objectbox");
			if (!baseDirectory.exists())
			{
				// The result of mkdir is ignored, and the existence check after it decides
				// success.
				baseDirectory.mkdir();
				if (!baseDirectory.exists())
				{
					String message = "Could not init Android base dir at " + baseDirectory.getAbsolutePath();
					throw new RuntimeException(message);
				}
			}
			if (!baseDirectory.isDirectory())
			{
				String message = "Android base dir is not a dir: " + baseDirectory.getAbsolutePath();
				throw new RuntimeException(message);
			}
			boxStoreBuilder.c = baseDirectory;
		}
		// With the name "app", the store lands at <filesDir>/objectbox/app. Without a name, the
		// last segment would be "objectbox".
		if (boxStoreBuilder.b == null)
		{
			File baseDirectory = boxStoreBuilder.c;
			String name = boxStoreBuilder.d;
			if (name != null)
			{
				directoryName = name;
			}
			boxStoreBuilder.b = baseDirectory != null ? new File(baseDirectory, directoryName) : new File(directoryName);
		}
		boxStore = new BoxStore(boxStoreBuilder);
		lastUsedGifBox    = boxStore.a(LastUsedGif.class);
		rateUsBox         = boxStore.a(RateUs.class);
		neighborsBoardBox = boxStore.a(NeighborsBoard.class);
	}
	
	public final boolean shouldShowRateUs()
	{
		RateUs rateUsInDb = rateUsBox.e().a().e();
		// When no row exists, one is created and this call returns false.
		if (rateUsInDb == null)
		{
			resetRateUs(30);
			return false;
		}
		// timestampAfterShow is compared in seconds, while NeighborsBoard uses milliseconds.
		// Example: 15 clean starts, no exceptions, both flags false and a past timestamp gives
		// true.
		boolean shouldShow = !rateUsInDb.doNotShowAnymore &&
		                     !rateUsInDb.markAsShowed &&
		                     rateUsInDb.exceptionCounter <= 0 &&
		                     rateUsInDb.cleanStartCounter >= 15 &&
		                     (System.currentTimeMillis() / 1000) > rateUsInDb.timestampAfterShow;
		if (shouldShow)
		{
			// The flag is saved before returning, so later calls return false until resetRateUs
			// replaces the row.
			rateUsInDb.markAsShowed = true;
			rateUsBox.d(rateUsInDb);
		}
		return shouldShow;
	}
	
	public final void incrementCleanStartCounter()
	{
		// This does nothing until a row exists, which shouldShowRateUs or resetRateUs creates.
		RateUs rateUsInDb = rateUsBox.e().a().e();
		if (rateUsInDb != null)
		{
			rateUsInDb.cleanStartCounter++;
			rateUsBox.d(rateUsInDb);
		}
	}
	
	public final void incrementExceptionCounter()
	{
		RateUs rateUsInDb = rateUsBox.e().a().e();
		if (rateUsInDb != null)
		{
			// A single recorded exception blocks the prompt until the row is replaced.
			rateUsInDb.exceptionCounter++;
			rateUsBox.d(rateUsInDb);
		}
	}
	
	/**
	 * An opted-out row (doNotShowAnymore) is left unchanged, so the opt-out survives every reset.
	 */
	public final void resetRateUs(int nextCleanStartCounterThreshold)
	{
		RateUs rateUsInDb = rateUsBox.e().a().e();
		if (rateUsInDb == null)
		{
			rateUsBox.d(new RateUs(nextCleanStartCounterThreshold));
		}
		else if (!rateUsInDb.doNotShowAnymore)
		{
			rateUsBox.g();
			rateUsBox.d(new RateUs(nextCleanStartCounterThreshold));
		}
	}
	
	public final boolean isNeighborsBoardExpired()
	{
		NeighborsBoard neighborsBoardInDb = neighborsBoardBox.e().a().e();
		// A missing row counts as expired, and the stored value is in milliseconds.
		return (neighborsBoardInDb == null) || (System.currentTimeMillis() > neighborsBoardInDb.timestampAfterShowMillis);
	}
	
	/**
	 * Moves gifName to the front of the cache and store, holding at most 30 entries.
	 */
	public final void addLastUsedGif(String gifName)
	{
		if (lastUsedGifsCache == null)
		{
			QueryBuilder<LastUsedGif> lastUsedGifsQueryBuilder = lastUsedGifBox.e();
			// The comparator sets the order only on load. Afterwards the order comes from
			// inserting at index 0.
			lastUsedGifsQueryBuilder.d = new LastUsedGifComparator();
			Query<LastUsedGif> lastUsedGifsQuery = lastUsedGifsQueryBuilder.a();
			lastUsedGifsCache = (List<LastUsedGif>) lastUsedGifsQuery.a(new vf.b_2(lastUsedGifsQuery));
		}
		LastUsedGif tempGif = new LastUsedGif(gifName);
		// The lookup uses a new object, so a match depends on LastUsedGif.equals.
		int indexOfTempGif  = lastUsedGifsCache.indexOf(tempGif);
		if (indexOfTempGif != -1)
		{
			// The cached object is reused in place of the new one, and no entry is evicted in this
			// branch.
			tempGif = lastUsedGifsCache.remove(indexOfTempGif);
			tempGif.useTimestamp = System.currentTimeMillis();
		}
		else if (lastUsedGifsCache.size() >= 30)
		{
			// Example: with 30 cached and a new name, the tail entry is deleted from cache and
			// store, and the new one brings the count back to 30.
			LastUsedGif gifToRemove      = lastUsedGifsCache.remove(lastUsedGifsCache.size() - 1);
			Cursor<LastUsedGif> cursor = lastUsedGifBox.c();
			try
			{
				long gifToRemoveId = cursor.a(gifToRemove);
				Cursor.nativeDeleteEntity(cursor.n, gifToRemoveId);
				lastUsedGifBox.a(cursor);
			}
			finally
			{
				// This runs even when the delete throws.
				lastUsedGifBox.f(cursor);
			}
		}
		lastUsedGifsCache.add(0, tempGif);
		lastUsedGifBox.d(tempGif);
	}
}
