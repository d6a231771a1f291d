/*
 * Builds the ObjectBox model for four entities (InfoForAgeRooms, LastUsedGif, NeighborsBoard and
 * RateUs) and returns a BoxStoreBuilder that carries it. Each entity block names the entity and
 * sets its id, uid and last property id. It then adds properties with an id, uid and type code
 * before entityDone() closes it. The finished model is serialized to bytes, handed to a new
 * BoxStoreBuilder and paired with each entity's EntityInfo singleton. AppObjectBoxs calls this,
 * then names and builds the store. Entity and property ids must match the __ENTITY_ID and Property
 * values in the underscore classes.
 */
package pl.obsalix.czateria.backend.objectbox;

import io.objectbox.BoxStoreBuilder;
import io.objectbox.ModelBuilder;

public class MyObjectBox {

    public static BoxStoreBuilder createBoxStoreBuilder() {
        ModelBuilder modelBuilder = new ModelBuilder();
        // Records the highest entity id and its uid: 12 with this uid is exactly NeighborsBoard's
        // pair below, the largest of entity ids 6, 3, 12 and 7.
        modelBuilder.lastEntityId(12, 8677406450515716657L);
        // None of the entities below declares an index or a relation, which these zero last ids
        // reflect.
        modelBuilder.lastIndexId(0, 0L);
        modelBuilder.lastRelationId(0, 0L);
        // These scratch variables are reused by every property block, each of which sets __id and
        // __idUid before calling property(); the nested braces only group steps.
        int __id;
        long __idUid;
        ModelBuilder.EntityBuilder __entityBuilder;
        ModelBuilder.PropertyBuilder __propertyBuilder;
        {
            {
                __entityBuilder = modelBuilder.entity("InfoForAgeRooms");
                // Entity id 6 matches InfoForAgeRooms_.__ENTITY_ID, and lastPropertyId repeats the
                // id and uid of the highest property, roomAgeCategoryName.
                __entityBuilder.id(6, 2249982659476009001L).lastPropertyId(3, 8965147062817108551L);
                {
                    __entityBuilder.flags(1);
                    {
                        __id = 1;
                        __idUid = 2194242861473595907L;
                        // Property names here must be the same as those passed to Property in
                        // InfoForAgeRooms_.
                        __propertyBuilder = __entityBuilder.property("id", 6/*Long*/);
                        __propertyBuilder.id(__id, __idUid).flags(5);
                    }
                    {
                        __id = 2;
                        __idUid = 1759339103586146495L;
                        __propertyBuilder = __entityBuilder.property("username", 9/*String*/);
                        __propertyBuilder.id(__id, __idUid);
                    }
                    {
                        __id = 3;
                        __idUid = 8965147062817108551L;
                        __propertyBuilder = __entityBuilder.property("roomAgeCategoryName", 9/*String*/);
                        __propertyBuilder.id(__id, __idUid);
                    }
                }
                // entityDone() closes this entity so the next modelBuilder.entity() call can start
                // another.
                __entityBuilder.entityDone();  // InfoForAgeRooms
            }
            {
                __entityBuilder = modelBuilder.entity("LastUsedGif");
                // Entity id 3 matches LastUsedGif_.__ENTITY_ID, and the last property id 3 with
                // its uid belongs to name.
                __entityBuilder.id(3, 1413525724286311232L).lastPropertyId(3, 1217566348999853079L);
                {
                    __entityBuilder.flags(1);
                    {
                        __id = 1;
                        __idUid = 3162414646223650844L;
                        __propertyBuilder = __entityBuilder.property("id", 6/*Long*/);
                        __propertyBuilder.id(__id, __idUid).flags(5);
                    }
                    {
                        __id = 2;
                        __idUid = 9090803118651198617L;
                        __propertyBuilder = __entityBuilder.property("useTimestamp", 6/*Long*/);
                        __propertyBuilder.id(__id, __idUid).flags(4);
                    }
                    {
                        __id = 3;
                        __idUid = 1217566348999853079L;
                        __propertyBuilder = __entityBuilder.property("name", 9/*String*/);
                        __propertyBuilder.id(__id, __idUid);
                    }
                }
                __entityBuilder.entityDone();  // LastUsedGif
            }
            {
                __entityBuilder = modelBuilder.entity("NeighborsBoard");
                // Same id and uid as lastEntityId above, which must name the entity with the
                // highest id.
                __entityBuilder.id(12, 8677406450515716657L).lastPropertyId(2, 3230861808994854093L);
                {
                    __entityBuilder.flags(1);
                    {
                        __id = 1;
                        __idUid = 2184314843195911006L;
                        __propertyBuilder = __entityBuilder.property("id", 6/*Long*/);
                        __propertyBuilder.id(__id, __idUid).flags(5);
                    }
                    {
                        __id = 2;
                        __idUid = 3230861808994854093L;
                        __propertyBuilder = __entityBuilder.property("timestampAfterShowMillis", 6/*Long*/);
                        __propertyBuilder.id(__id, __idUid).flags(4);
                    }
                }
                __entityBuilder.entityDone();  // NeighborsBoard
            }
            {
                __entityBuilder = modelBuilder.entity("RateUs");
                // lastPropertyId 7 names exceptionCounter, the highest of property ids 1, 3, 4, 5,
                // 6 and 7.
                __entityBuilder.id(7, 141275959314636167L).lastPropertyId(7, 5643859851589288432L);
                {
                    __entityBuilder.flags(1);
                    {
                        __id = 1;
                        __idUid = 2571439412212526994L;
                        __propertyBuilder = __entityBuilder.property("id", 6/*Long*/);
                        __propertyBuilder.id(__id, __idUid).flags(5);
                    }
                    {
                        // Property ids need not be consecutive: this second property takes id 3,
                        // and RateUs_ pairs position 1 with id 3 in the same way.
                        __id = 3;
                        __idUid = 4861014052144777403L;
                        __propertyBuilder = __entityBuilder.property("doNotShowAnymore", 1/*Boolean*/);
                        __propertyBuilder.id(__id, __idUid).flags(4);
                    }
                    {
                        __id = 4;
                        __idUid = 770538331250330136L;
                        __propertyBuilder = __entityBuilder.property("markAsShowed", 1/*Boolean*/);
                        __propertyBuilder.id(__id, __idUid).flags(4);
                    }
                    {
                        __id = 5;
                        __idUid = 3781981696440938893L;
                        __propertyBuilder = __entityBuilder.property("timestampAfterShow", 6/*Long*/);
                        __propertyBuilder.id(__id, __idUid).flags(4);
                    }
                    {
                        __id = 6;
                        __idUid = 3495504679642490271L;
                        __propertyBuilder = __entityBuilder.property("cleanStartCounter", 5/*Int*/);
                        __propertyBuilder.id(__id, __idUid).flags(4);
                    }
                    {
                        __id = 7;
                        __idUid = 5643859851589288432L;
                        __propertyBuilder = __entityBuilder.property("exceptionCounter", 5/*Int*/);
                        __propertyBuilder.id(__id, __idUid).flags(4);
                    }
                }
                __entityBuilder.entityDone();  // RateUs
            }
        }
        // Serializes the four entity definitions built above.
        byte[] modelBytes = modelBuilder.build();
        BoxStoreBuilder builder = new BoxStoreBuilder(modelBytes);
        // Registers each EntityInfo singleton so the store knows how to read and write that
        // entity; AppObjectBoxs asks for boxes of three of these classes.
        builder.entity(InfoForAgeRooms_.instance);
        builder.entity(LastUsedGif_.instance);
        builder.entity(NeighborsBoard_.instance);
        builder.entity(RateUs_.instance);
        return builder;
    }
}
