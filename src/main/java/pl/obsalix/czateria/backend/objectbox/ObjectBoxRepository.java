/*
 * Opens the app's ObjectBox store and applies small persistence rules to its RateUs,
 * NeighborsBoard and LastUsedGif boxes. The constructor describes the schema, registers each
 * entity's metadata and builds the store, and every other method relies on the fields it sets. The
 * rate-us methods each run a fresh query and work on the first RateUs record it returns. Recent
 * GIFs go into an in-memory list that is loaded on first use and written through to the box.
 */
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


public final class ObjectBoxRepository
{
	public final  Box<LastUsedGif>      lastUsedGifBox;
	public final  Box<RateUs>           rateUsBox;
	public final  Box<NeighborsBoard>   neighborsBoardBox;
	/**
	 * Null until the first addLastUsedGif call loads it; the newest entry is at index 0.
	 */
	public        List<LastUsedGif>     lastUsedGifsCache;
	public final  BoxStore              boxStore;
	
	public ObjectBoxRepository(CzateriaApplication app)
	{
		// Database model: last used entity ids, then every entity with its properties
		ModelBuilder modelBuilder = new ModelBuilder();
		// The last entity id and uid must be the highest used below; 13 belongs to NeighborsBoard.
		modelBuilder.lastEntityId(13, 5104383011659281336L);
		Integer zeroId = 0;
		Long zeroUid = 0L;
		modelBuilder.lastIndexId(zeroId, zeroUid);
		modelBuilder.lastRelationId(zeroId, zeroUid);
		
		ModelBuilder.EntityBuilder infoForAgeRoomsEntity = modelBuilder.entity("InfoForAgeRooms");
		infoForAgeRoomsEntity.id(6, 2249982659476009001L);
		// Each lastPropertyId repeats the highest property id and uid declared for that entity.
		infoForAgeRoomsEntity.lastPropertyId(3, 8965147062817108551L);
		Integer entityFlags = 1;
		infoForAgeRoomsEntity.flags(entityFlags);
		// The second argument is a type code; across the entities these codes line up with the
		// Java types in the EntityInfo PROPERTIES arrays, and flag 1 is set only on id properties.
		ModelBuilder.PropertyBuilder infoForAgeRoomsId = infoForAgeRoomsEntity.property("id", 6);
		infoForAgeRoomsId.id(1, 2194242861473595907L);
		infoForAgeRoomsId.flags(1);
		infoForAgeRoomsEntity.property("username", 9).id(2, 1759339103586146495L);
		infoForAgeRoomsEntity.property("roomAgeCategoryName", 9).id(3, 8965147062817108551L);
		infoForAgeRoomsEntity.entityDone();
		
		ModelBuilder.EntityBuilder lastUsedGifEntity = modelBuilder.entity("LastUsedGif");
		lastUsedGifEntity.id(3, 1413525724286311232L);
		lastUsedGifEntity.lastPropertyId(3, 1217566348999853079L);
		lastUsedGifEntity.flags(entityFlags);
		ModelBuilder.PropertyBuilder lastUsedGifId = lastUsedGifEntity.property("id", 6);
		lastUsedGifId.id(1, 3162414646223650844L);
		lastUsedGifId.flags(1);
		lastUsedGifEntity.property("useTimestamp", 6).id(2, 9090803118651198617L);
		lastUsedGifEntity.property("name", 9).id(3, 1217566348999853079L);
		lastUsedGifEntity.entityDone();
		
		ModelBuilder.EntityBuilder neighborsBoardEntity = modelBuilder.entity("NeighborsBoard");
		neighborsBoardEntity.id(13, 5104383011659281336L);
		neighborsBoardEntity.lastPropertyId(2, 3754383665833341968L);
		neighborsBoardEntity.flags(entityFlags);
		ModelBuilder.PropertyBuilder neighborsBoardId = neighborsBoardEntity.property("id", 6);
		neighborsBoardId.id(1, 621288914739070967L);
		neighborsBoardId.flags(1);
		neighborsBoardEntity.property("timestampAfterShowMillis", 6).id(2, 3754383665833341968L);
		neighborsBoardEntity.entityDone();
		
		ModelBuilder.EntityBuilder rateUsEntity = modelBuilder.entity("RateUs");
		rateUsEntity.id(7, 141275959314636167L);
		rateUsEntity.lastPropertyId(7, 5643859851589288432L);
		rateUsEntity.flags(entityFlags);
		ModelBuilder.PropertyBuilder rateUsId = rateUsEntity.property("id", 6);
		rateUsId.id(1, 2571439412212526994L);
		rateUsId.flags(1);
		rateUsEntity.property("doNotShowAnymore", 1).id(3, 4861014052144777403L);
		rateUsEntity.property("markAsShowed", 1).id(4, 770538331250330136L);
		rateUsEntity.property("timestampAfterShow", 6).id(5, 3781981696440938893L);
		rateUsEntity.property("cleanStartCounter", 5).id(6, 3495504679642490271L);
		rateUsEntity.property("exceptionCounter", 5).id(7, 5643859851589288432L);
		rateUsEntity.entityDone();
		
		// Serializes the model table into the flat buffer
		byte[] model = modelBuilder.build();
		
		BoxStoreBuilder boxStoreBuilder = new BoxStoreBuilder(model);
		boxStoreBuilder.entity(InfoForAgeRooms_.instance);
		boxStoreBuilder.entity(LastUsedGif_.instance);
		boxStoreBuilder.entity(NeighborsBoard_.instance);
		boxStoreBuilder.entity(RateUs_.instance);
		// The store lands at <filesDir>/objectbox/app.
		boxStoreBuilder.name("app");
		// The context lets the builder place the store under the app's files directory.
		boxStoreBuilder.androidContext(app);
		boxStore = boxStoreBuilder.build();
		lastUsedGifBox    = boxStore.boxFor(LastUsedGif.class);
		rateUsBox         = boxStore.boxFor(RateUs.class);
		neighborsBoardBox = boxStore.boxFor(NeighborsBoard.class);
	}
	
	public final boolean shouldShowRateUs()
	{
		RateUs rateUsInDb = rateUsBox.query().build().findFirst();
		if (rateUsInDb == null)
		{
			// With no record yet, one is created and the prompt is not shown on this call.
			resetRateUs(30);
			return false;
		}
		// Every condition must hold, and timestampAfterShow is compared in seconds. Example: not
		// dismissed, not yet shown, 0 exceptions, 15 clean starts and a timestamp already passed
		// gives true.
		boolean shouldShow = !rateUsInDb.doNotShowAnymore &&
		                     !rateUsInDb.markAsShowed &&
		                     rateUsInDb.exceptionCounter <= 0 &&
		                     rateUsInDb.cleanStartCounter >= 15 &&
		                     (System.currentTimeMillis() / 1000) > rateUsInDb.timestampAfterShow;
		if (shouldShow)
		{
			// Persisting the shown flag makes this return true at most once per record, until
			// resetRateUs replaces it.
			rateUsInDb.markAsShowed = true;
			rateUsBox.put(rateUsInDb);
		}
		return shouldShow;
	}
	
	public final void incrementCleanStartCounter()
	{
		RateUs rateUsInDb = rateUsBox.query().build().findFirst();
		// Does nothing when no record exists, so starts are counted only after shouldShowRateUs or
		// resetRateUs has created one.
		if (rateUsInDb != null)
		{
			rateUsInDb.cleanStartCounter++;
			rateUsBox.put(rateUsInDb);
		}
	}
	
	public final void incrementExceptionCounter()
	{
		RateUs rateUsInDb = rateUsBox.query().build().findFirst();
		if (rateUsInDb != null)
		{
			// Any value above 0 blocks the prompt until resetRateUs replaces the record.
			rateUsInDb.exceptionCounter++;
			rateUsBox.put(rateUsInDb);
		}
	}
	
	public final void resetRateUs(int nextCleanStartCounterThreshold)
	{
		RateUs rateUsInDb = rateUsBox.query().build().findFirst();
		if (rateUsInDb == null)
		{
			rateUsBox.put(new RateUs(nextCleanStartCounterThreshold));
		}
		else if (!rateUsInDb.doNotShowAnymore)
		{
			rateUsBox.removeAll();
			rateUsBox.put(new RateUs(nextCleanStartCounterThreshold));
		}
	}
	
	public final boolean isNeighborsBoardExpired()
	{
		NeighborsBoard neighborsBoardInDb = neighborsBoardBox.query().build().findFirst();
		// Unlike the RateUs deadline, this one is in milliseconds; a missing record counts as
		// expired.
		return (neighborsBoardInDb == null) || (System.currentTimeMillis() > neighborsBoardInDb.timestampAfterShowMillis);
	}
	
	public final void addLastUsedGif(String gifName)
	{
		if (lastUsedGifsCache == null)
		{
			QueryBuilder<LastUsedGif> lastUsedGifsQueryBuilder = lastUsedGifBox.query();
			lastUsedGifsQueryBuilder.sort(new LastUsedGifComparator());
			Query<LastUsedGif> lastUsedGifsQuery = lastUsedGifsQueryBuilder.build();
			lastUsedGifsCache = (List<LastUsedGif>) lastUsedGifsQuery.find();
		}
		LastUsedGif tempGif = new LastUsedGif(gifName);
		// The lookup relies on LastUsedGif.equals to match a fresh object built from the name
		// against the stored ones.
		int indexOfTempGif  = lastUsedGifsCache.indexOf(tempGif);
		if (indexOfTempGif != -1)
		{
			// The stored instance is reused, so put below updates its row instead of inserting a
			// duplicate.
			tempGif = lastUsedGifsCache.remove(indexOfTempGif);
			tempGif.useTimestamp = System.currentTimeMillis();
		}
		else if (lastUsedGifsCache.size() >= 30)
		{
			// Evicts the last list entry from both the cache and the box; with 30 entries and a
			// new name, the list stays at 30.
			LastUsedGif gifToRemove      = lastUsedGifsCache.remove(lastUsedGifsCache.size() - 1);
			lastUsedGifBox.remove(gifToRemove);
		}
		lastUsedGifsCache.add(0, tempGif);
		lastUsedGifBox.put(tempGif);
	}
}
