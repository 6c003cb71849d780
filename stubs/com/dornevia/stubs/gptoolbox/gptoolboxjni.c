/*
 * Stand-in for the native GP engine "gptoolboxjni" behind com.dornevia.android.gptoolbox.impl.GpToolbox,
 * which can't be had here. The build compiles it with gcc into libgptoolboxjni (on the tests'
 * java.library.path); GpToolbox loads it with its own System.loadLibrary.
 *
 * It keeps the integer grid it is created with and learns from paired ratings of two settings A and B
 * (0 = A much better, 1 = B much better, 0.49..0.51 no preference). Its estimate is a kernel-weighted
 * score of the rated points: each rating adds its strength around the preferred point and takes it
 * away around the other. The best setting is the grid point of highest score (ties go to the point
 * nearest zero); the next pair is that best setting (A) and, within a reach around it, the grid point
 * of highest score plus a bonus for its distance from every point rated so far (B). Each rating after
 * which the best setting stays put halves the reach, each that moves it doubles it again; progress is
 * the share of SETTLED such halvings (100 once the best setting has settled), the probability that of
 * the best setting being preferred over B.
 *
 * Data as GpToolbox reads it: x (n rated points by dim), m (one row per rating over the n points:
 * +1 for A, -1 for B), y (the ratings), and one convergence row per rating (avgLogEI, progress,
 * probability of A and of B).
 */
#include <jni.h>
#include <math.h>
#include <stdint.h>
#include <stdlib.h>
#include <string.h>

#define MAX_DIM 8
#define SETTLED 4
#define LENGTH 3.0
#define KAPPA 3.0

typedef struct {
    int dim, count[MAX_DIM];
    long size;
    double begin[MAX_DIM], inc[MAX_DIM];
    int n, m, cap_n, cap_m;
    double *x;                 /* n * dim */
    int *ia, *ib;              /* per rating: the points of A and B */
    double *y, *logei, *progress, *prob; /* per rating; prob two per rating */
    double *score;             /* per grid point */
    double a[MAX_DIM], b[MAX_DIM], best[MAX_DIM], reach;
    int stable;
} Engine;

static void coords(Engine *e, long g, double *out) {
    for (int d = e->dim - 1; d >= 0; d--) {
        out[d] = e->begin[d] + e->inc[d] * (double) (g % e->count[d]);
        g /= e->count[d];
    }
}

/* Squared distance in grid steps. */
static double dist2(Engine *e, const double *p, const double *q) {
    double s = 0;
    for (int d = 0; d < e->dim; d++) {
        double t = (p[d] - q[d]) / e->inc[d];
        s += t * t;
    }
    return s;
}

static void snap(Engine *e, const double *in, double *out) {
    for (int d = 0; d < e->dim; d++) {
        double k = floor((in[d] - e->begin[d]) / e->inc[d] + 0.5);
        if (k < 0) k = 0;
        if (k > e->count[d] - 1) k = e->count[d] - 1;
        out[d] = e->begin[d] + k * e->inc[d];
    }
}

static int point(Engine *e, const double *p) {
    for (int i = 0; i < e->n; i++)
        if (dist2(e, e->x + i * e->dim, p) == 0) return i;
    if (e->n == e->cap_n) {
        e->cap_n = e->cap_n * 2 + 8;
        e->x = realloc(e->x, sizeof(double) * e->cap_n * e->dim);
    }
    memcpy(e->x + e->n * e->dim, p, sizeof(double) * e->dim);
    return e->n++;
}

static void reserve(Engine *e) {
    if (e->m < e->cap_m) return;
    e->cap_m = e->cap_m * 2 + 8;
    e->ia = realloc(e->ia, sizeof(int) * e->cap_m);
    e->ib = realloc(e->ib, sizeof(int) * e->cap_m);
    e->y = realloc(e->y, sizeof(double) * e->cap_m);
    e->logei = realloc(e->logei, sizeof(double) * e->cap_m);
    e->progress = realloc(e->progress, sizeof(double) * e->cap_m);
    e->prob = realloc(e->prob, sizeof(double) * 2 * e->cap_m);
}

/* Adds one rating's kernel-weighted contribution to every grid point's score. */
static void learn(Engine *e, int r) {
    double rating = e->y[r], strength;
    if (rating >= 0.49 && rating <= 0.51) return;
    strength = fabs(rating - 0.5) * 2;
    const double *win = e->x + (rating < 0.5 ? e->ia[r] : e->ib[r]) * e->dim;
    const double *lose = e->x + (rating < 0.5 ? e->ib[r] : e->ia[r]) * e->dim;
    double g[MAX_DIM];
    for (long i = 0; i < e->size; i++) {
        coords(e, i, g);
        e->score[i] += strength * (exp(-dist2(e, g, win) / (2 * LENGTH * LENGTH))
                - exp(-dist2(e, g, lose) / (2 * LENGTH * LENGTH)));
    }
}

/* Best = highest score, ties to the point nearest the grid's zero; B = highest score plus bonus. */
static void propose(Engine *e, double *acquisition, double *bestScore, double *bScore) {
    double g[MAX_DIM], zero[MAX_DIM] = {0}, top = -INFINITY, topB = -INFINITY;
    long bestAt = 0, bAt = -1;
    for (long i = 0; i < e->size; i++) {
        coords(e, i, g);
        double s = e->score[i] - 1e-9 * dist2(e, g, zero);
        if (s > top) { top = s; bestAt = i; }
    }
    coords(e, bestAt, e->best);
    double kappa = KAPPA;
    for (long i = 0; i < e->size; i++) {
        if (i == bestAt) continue;
        coords(e, i, g);
        double near = dist2(e, g, e->best), radius = e->reach / (double) (1 << e->stable);
        if (near > (radius < 1 ? 1 : radius * radius)) continue;
        for (int p = 0; p < e->n; p++) {
            double d = dist2(e, g, e->x + p * e->dim);
            if (d < near) near = d;
        }
        double s = e->score[i] + kappa * (1 - exp(-near / (2 * LENGTH * LENGTH)));
        if (s > topB) { topB = s; bAt = i; }
    }
    memcpy(e->a, e->best, sizeof(double) * e->dim);
    if (bAt >= 0) coords(e, bAt, e->b); else memcpy(e->b, e->best, sizeof(double) * e->dim);
    *acquisition = topB - e->score[bestAt];
    *bestScore = e->score[bestAt];
    *bScore = bAt >= 0 ? e->score[bAt] : e->score[bestAt];
}

/* Takes rating r into the estimate, moves on to the next pair and writes its convergence row. */
static void step(Engine *e, int r) {
    double acquisition, sBest, sB;
    double before[MAX_DIM];
    memcpy(before, e->best, sizeof(double) * e->dim);
    learn(e, r);
    propose(e, &acquisition, &sBest, &sB);
    /* The pair is proposed again within the reach the move or stay gives. */
    if (dist2(e, before, e->best) > 0) { if (e->stable > 0) e->stable--; }
    else if (e->stable < SETTLED) e->stable++;
    propose(e, &acquisition, &sBest, &sB);
    double p = 1 / (1 + exp(-(sBest - sB)));
    e->logei[r] = log(acquisition > 1e-12 ? acquisition : 1e-12);
    e->progress[r] = 100.0 * e->stable / SETTLED;
    e->prob[2 * r] = p;
    e->prob[2 * r + 1] = 1 - p;
}

static void restart(Engine *e) {
    double acquisition, s1, s2;
    memset(e->score, 0, sizeof(double) * e->size);
    e->stable = 0;
    propose(e, &acquisition, &s1, &s2);
}

static Engine *engine(jlong ptr) { return (Engine *) (intptr_t) ptr; }

static jlong create(JNIEnv *env, jdoubleArray begins, jdoubleArray incs, jdoubleArray ends) {
    Engine *e = calloc(1, sizeof(Engine));
    double end[MAX_DIM];
    e->dim = (*env)->GetArrayLength(env, begins);
    if (e->dim > MAX_DIM) e->dim = MAX_DIM;
    (*env)->GetDoubleArrayRegion(env, begins, 0, e->dim, e->begin);
    (*env)->GetDoubleArrayRegion(env, incs, 0, e->dim, e->inc);
    (*env)->GetDoubleArrayRegion(env, ends, 0, e->dim, end);
    e->size = 1;
    for (int d = 0; d < e->dim; d++) {
        if (e->inc[d] <= 0) e->inc[d] = 1;
        e->count[d] = (int) floor((end[d] - e->begin[d]) / e->inc[d] + 1e-9) + 1;
        if (e->count[d] < 1) e->count[d] = 1;
        e->size *= e->count[d];
        if ((e->count[d] - 1) / 2.0 > e->reach) e->reach = (e->count[d] - 1) / 2.0;
    }
    e->score = calloc(e->size, sizeof(double));
    restart(e);
    return (jlong) (intptr_t) e;
}

static void replay(Engine *e) {
    restart(e);
    for (int r = 0; r < e->m; r++) step(e, r);
}

/* Takes x, m and y as GpToolbox hands them (flat, row by row). */
static void load(JNIEnv *env, Engine *e, jint dim, jint n, jint m, jdoubleArray dataX, jdoubleArray dataM, jdoubleArray dataY) {
    double *x = (*env)->GetDoubleArrayElements(env, dataX, NULL);
    double *mm = (*env)->GetDoubleArrayElements(env, dataM, NULL);
    double *y = (*env)->GetDoubleArrayElements(env, dataY, NULL);
    int map[n > 0 ? n : 1];
    double p[MAX_DIM];
    e->n = 0;
    e->m = 0;
    if (n <= 0) m = 0;
    for (int i = 0; i < n; i++) {
        for (int d = 0; d < e->dim; d++) p[d] = d < dim ? x[i * dim + d] : 0;
        snap(e, p, p);
        map[i] = point(e, p);
    }
    for (int r = 0; r < m; r++) {
        reserve(e);
        e->ia[r] = e->ib[r] = 0;
        for (int i = 0; i < n; i++) {
            if (mm[r * n + i] > 0) e->ia[r] = map[i];
            if (mm[r * n + i] < 0) e->ib[r] = map[i];
        }
        e->y[r] = y[r];
        e->m++;
    }
    (*env)->ReleaseDoubleArrayElements(env, dataX, x, JNI_ABORT);
    (*env)->ReleaseDoubleArrayElements(env, dataM, mm, JNI_ABORT);
    (*env)->ReleaseDoubleArrayElements(env, dataY, y, JNI_ABORT);
}

#define FN(name) Java_com_dornevia_android_gptoolbox_impl_GpToolbox_##name

JNIEXPORT jlong JNICALL FN(createIntPer)(JNIEnv *env, jobject self, jdoubleArray begins, jdoubleArray incs, jdoubleArray ends) {
    return create(env, begins, incs, ends);
}

JNIEXPORT jlong JNICALL FN(createIntPerWithSettings)(JNIEnv *env, jobject self, jdoubleArray begins, jdoubleArray incs,
        jdoubleArray ends, jdoubleArray settingsA, jdoubleArray settingsB) {
    jlong ptr = create(env, begins, incs, ends);
    Engine *e = engine(ptr);
    double p[MAX_DIM] = {0};
    (*env)->GetDoubleArrayRegion(env, settingsA, 0, e->dim, p);
    snap(e, p, e->a);
    (*env)->GetDoubleArrayRegion(env, settingsB, 0, e->dim, p);
    snap(e, p, e->b);
    return ptr;
}

JNIEXPORT void JNICALL FN(destroyIntPer)(JNIEnv *env, jobject self, jlong ptr) {
    Engine *e = engine(ptr);
    free(e->x); free(e->ia); free(e->ib); free(e->y); free(e->logei); free(e->progress); free(e->prob); free(e->score);
    free(e);
}

JNIEXPORT void JNICALL FN(clearData)(JNIEnv *env, jobject self, jlong ptr) {
    Engine *e = engine(ptr);
    e->n = e->m = 0;
    restart(e);
}

JNIEXPORT void JNICALL FN(migrateData)(JNIEnv *env, jobject self, jlong ptr, jint dim, jint n, jint m,
        jdoubleArray dataX, jdoubleArray dataM, jdoubleArray dataY) {
    Engine *e = engine(ptr);
    load(env, e, dim, n, m, dataX, dataM, dataY);
    replay(e);
}

JNIEXPORT void JNICALL FN(setData)(JNIEnv *env, jobject self, jlong ptr, jint dim, jint n, jint m, jdoubleArray dataX,
        jdoubleArray dataM, jdoubleArray dataY, jdoubleArray avgLogEI, jdoubleArray progress, jdoubleArray probability) {
    Engine *e = engine(ptr);
    load(env, e, dim, n, m, dataX, dataM, dataY);
    replay(e);
    /* The saved convergence rows stand as they were saved. */
    int rows = (*env)->GetArrayLength(env, progress);
    if (rows > e->m) rows = e->m;
    (*env)->GetDoubleArrayRegion(env, avgLogEI, 0, rows < (*env)->GetArrayLength(env, avgLogEI) ? rows : (*env)->GetArrayLength(env, avgLogEI), e->logei);
    (*env)->GetDoubleArrayRegion(env, progress, 0, rows, e->progress);
    int probs = (*env)->GetArrayLength(env, probability);
    (*env)->GetDoubleArrayRegion(env, probability, 0, probs < 2 * rows ? probs : 2 * rows, e->prob);
}

JNIEXPORT jint JNICALL FN(iterations)(JNIEnv *env, jobject self, jlong ptr) {
    return engine(ptr)->m;
}

JNIEXPORT jintArray JNICALL FN(getDataSizes)(JNIEnv *env, jobject self, jlong ptr) {
    Engine *e = engine(ptr);
    jint sizes[3] = {e->dim, e->n, e->m};
    jintArray out = (*env)->NewIntArray(env, 3);
    (*env)->SetIntArrayRegion(env, out, 0, 3, sizes);
    return out;
}

JNIEXPORT jboolean JNICALL FN(isEmpty)(JNIEnv *env, jobject self, jlong ptr) {
    return engine(ptr)->m == 0;
}

JNIEXPORT void JNICALL FN(getData)(JNIEnv *env, jobject self, jlong ptr, jdoubleArray x, jdoubleArray m, jdoubleArray y,
        jdoubleArray avgLogEI, jdoubleArray progress, jdoubleArray probability) {
    Engine *e = engine(ptr);
    if (e->n > 0) (*env)->SetDoubleArrayRegion(env, x, 0, e->n * e->dim, e->x);
    if (e->m == 0) return;
    double *row = calloc(e->n, sizeof(double));
    for (int r = 0; r < e->m; r++) {
        memset(row, 0, sizeof(double) * e->n);
        row[e->ia[r]] = 1;
        row[e->ib[r]] = -1;
        (*env)->SetDoubleArrayRegion(env, m, r * e->n, e->n, row);
    }
    free(row);
    (*env)->SetDoubleArrayRegion(env, y, 0, e->m, e->y);
    (*env)->SetDoubleArrayRegion(env, avgLogEI, 0, e->m, e->logei);
    (*env)->SetDoubleArrayRegion(env, progress, 0, e->m, e->progress);
    (*env)->SetDoubleArrayRegion(env, probability, 0, 2 * e->m, e->prob);
}

static jdoubleArray array(JNIEnv *env, Engine *e, const double *v) {
    jdoubleArray out = (*env)->NewDoubleArray(env, e->dim);
    (*env)->SetDoubleArrayRegion(env, out, 0, e->dim, v);
    return out;
}

JNIEXPORT jdoubleArray JNICALL FN(getA)(JNIEnv *env, jobject self, jlong ptr) {
    return array(env, engine(ptr), engine(ptr)->a);
}

JNIEXPORT jdoubleArray JNICALL FN(getB)(JNIEnv *env, jobject self, jlong ptr) {
    return array(env, engine(ptr), engine(ptr)->b);
}

JNIEXPORT jdoubleArray JNICALL FN(getBestSetting)(JNIEnv *env, jobject self, jlong ptr) {
    return array(env, engine(ptr), engine(ptr)->best);
}

JNIEXPORT void JNICALL FN(getConvergence)(JNIEnv *env, jobject self, jlong ptr, jdoubleArray out) {
    Engine *e = engine(ptr);
    double v[3] = {0, 0.5, 0};
    if (e->m > 0) {
        v[0] = e->progress[e->m - 1];
        v[1] = e->prob[2 * (e->m - 1)];
        v[2] = e->logei[e->m - 1];
    }
    (*env)->SetDoubleArrayRegion(env, out, 0, 3, v);
}

JNIEXPORT void JNICALL FN(next)(JNIEnv *env, jobject self, jlong ptr, jdouble rating) {
    Engine *e = engine(ptr);
    reserve(e);
    int r = e->m;
    e->ia[r] = point(e, e->a);
    e->ib[r] = point(e, e->b);
    e->y[r] = rating;
    e->m++;
    step(e, r);
}
