package pl.obsalix.czateria.backend.objectbox;

import io.objectbox.BoxStoreBuilder;
import io.objectbox.ModelBuilder;

/**
 * Builds the schema for the four entities. Each entity and property carries a small id and a long
 * uid, and both must stay equal to the matching values in the *_ classes.
 */
public class MyObjectBox {

    public static BoxStoreBuilder createBoxStoreBuilder() {
        ModelBuilder modelBuilder = new ModelBuilder();
        // These two values repeat NeighborsBoard's entity id and uid below, the highest entity id
        // used here.
        modelBuilder.d = 12;
        modelBuilder.e = 8677406450515716657L;
        modelBuilder.f = 0;
        modelBuilder.g = 0L;
        modelBuilder.h = 0;
        modelBuilder.i = 0L;
        int __id;
        long __idUid;
        ModelBuilder.EntityBuilder __entityBuilder;
        ModelBuilder.PropertyBuilder __propertyBuilder;
        {
            {
                __entityBuilder = modelBuilder.a("InfoForAgeRooms");
                // The second pair must equal the id and uid of this entity's last property,
                // roomAgeCategoryName (3). Keep it in step when adding a property. The same rule
                // holds for every entity below.
                __entityBuilder.a(6, 2249982659476009001L).b(3, 8965147062817108551L);
                {
                    __entityBuilder.a();
                    {
                        __id = 1;
                        __idUid = 2194242861473595907L;
                        __propertyBuilder = __entityBuilder.a("id", 6/*Long*/);
                        // Only id properties get flag 5. Other non-string properties get 4, and
                        // strings get no flag.
                        __propertyBuilder.a(__id, __idUid).a(5);
                    }
                    {
                        __id = 2;
                        __idUid = 1759339103586146495L;
                        __propertyBuilder = __entityBuilder.a("username", 9/*String*/);
                        __propertyBuilder.a(__id, __idUid);
                    }
                    {
                        __id = 3;
                        __idUid = 8965147062817108551L;
                        __propertyBuilder = __entityBuilder.a("roomAgeCategoryName", 9/*String*/);
                        __propertyBuilder.a(__id, __idUid);
                    }
                }
                __entityBuilder.b();  // InfoForAgeRooms
            }
            {
                __entityBuilder = modelBuilder.a("LastUsedGif");
                __entityBuilder.a(3, 1413525724286311232L).b(3, 1217566348999853079L);
                {
                    __entityBuilder.a();
                    {
                        __id = 1;
                        __idUid = 3162414646223650844L;
                        __propertyBuilder = __entityBuilder.a("id", 6/*Long*/);
                        __propertyBuilder.a(__id, __idUid).a(5);
                    }
                    {
                        __id = 2;
                        __idUid = 9090803118651198617L;
                        __propertyBuilder = __entityBuilder.a("useTimestamp", 6/*Long*/);
                        __propertyBuilder.a(__id, __idUid).a(4);
                    }
                    {
                        __id = 3;
                        __idUid = 1217566348999853079L;
                        __propertyBuilder = __entityBuilder.a("name", 9/*String*/);
                        __propertyBuilder.a(__id, __idUid);
                    }
                }
                __entityBuilder.b();  // LastUsedGif
            }
            {
                __entityBuilder = modelBuilder.a("NeighborsBoard");
                __entityBuilder.a(12, 8677406450515716657L).b(2, 3230861808994854093L);
                {
                    __entityBuilder.a();
                    {
                        __id = 1;
                        __idUid = 2184314843195911006L;
                        __propertyBuilder = __entityBuilder.a("id", 6/*Long*/);
                        __propertyBuilder.a(__id, __idUid).a(5);
                    }
                    {
                        __id = 2;
                        __idUid = 3230861808994854093L;
                        __propertyBuilder = __entityBuilder.a("timestampAfterShowMillis", 6/*Long*/);
                        __propertyBuilder.a(__id, __idUid).a(4);
                    }
                }
                __entityBuilder.b();  // NeighborsBoard
            }
            {
                __entityBuilder = modelBuilder.a("RateUs");
                __entityBuilder.a(7, 141275959314636167L).b(7, 5643859851589288432L);
                {
                    __entityBuilder.a();
                    {
                        __id = 1;
                        __idUid = 2571439412212526994L;
                        __propertyBuilder = __entityBuilder.a("id", 6/*Long*/);
                        __propertyBuilder.a(__id, __idUid).a(5);
                    }
                    {
                        // Numbering jumps from 1 to 3. RateUs_ uses the same ids, so the gap has
                        // to stay in both places.
                        __id = 3;
                        __idUid = 4861014052144777403L;
                        __propertyBuilder = __entityBuilder.a("doNotShowAnymore", 1/*Boolean*/);
                        __propertyBuilder.a(__id, __idUid).a(4);
                    }
                    {
                        __id = 4;
                        __idUid = 770538331250330136L;
                        __propertyBuilder = __entityBuilder.a("markAsShowed", 1/*Boolean*/);
                        __propertyBuilder.a(__id, __idUid).a(4);
                    }
                    {
                        __id = 5;
                        __idUid = 3781981696440938893L;
                        __propertyBuilder = __entityBuilder.a("timestampAfterShow", 6/*Long*/);
                        __propertyBuilder.a(__id, __idUid).a(4);
                    }
                    {
                        __id = 6;
                        __idUid = 3495504679642490271L;
                        __propertyBuilder = __entityBuilder.a("cleanStartCounter", 5/*Int*/);
                        __propertyBuilder.a(__id, __idUid).a(4);
                    }
                    {
                        __id = 7;
                        __idUid = 5643859851589288432L;
                        __propertyBuilder = __entityBuilder.a("exceptionCounter", 5/*Int*/);
                        __propertyBuilder.a(__id, __idUid).a(4);
                    }
                }
                __entityBuilder.b();  // RateUs
            }
        }
        // Every entity declared above is also registered below through its *_ instance, and all
        // four must appear in both places.
        byte[] modelBytes = modelBuilder.a();
        BoxStoreBuilder builder = new BoxStoreBuilder(modelBytes);
        builder.a(InfoForAgeRooms_.instance);
        builder.a(LastUsedGif_.instance);
        builder.a(NeighborsBoard_.instance);
        builder.a(RateUs_.instance);
        return builder;
    }
}
