#!/usr/bin/env python3
# Replacement for the app's web service (the hidden starter._ws_endpoint), written from the app's calls alone
# (src/main/java/com/weldetec/presensi/*.java); it is not the real service. Python 3 standard library only.
"""
Start:  python3 stubs/server/server.py --port N --db FILE
  Listens on 127.0.0.1 only. A new FILE is filled from seed.json beside this file; an existing one keeps its data.
  One log line per request: time, method, path, HTTP code, employee, bytes.

Session: POST /login  body JSON {"userid": "...", "password": "..."}
  -> {"status": "1", "session_id": "<id>", "message": "..."}, or {"status": "0", "message": "..."}.
  Every other call finds the employee by the cookie presensi_weldetec=<session_id>; an unknown session gets the
  failure status its caller tests ("0", or 0 where the caller reads a number; /imgprofil answers HTTP 401).
  Public (no session needed): /login /getversion /getoperlist /checkbanner /getbanner /debuglog /consumed_wfh.
  /consumed_wfh: its caller (menu) sends no cookie, so without one it answers for the employee whose session was
  used last, or status 0 when there is none.

Rules computed here: a check-in's time and date are taken in the time zone it sends; late = minutes after 07:00 of
the day's first check-in (type 0/1), overtime = minutes after 16:00 (16:30 on Friday) of the last check-out (type
2/3); on a day off, the first record is the check-in and overtime the minutes from it to the last record.
Work day = Monday-Friday and not in the holiday list. consumed_wfh = percent of this month's work days on which
the employee's first check-in was WFH (the app compares it with persen_wfh). A psychology session (per weekday in
the seed) can be booked once, on a coming work day.
"""
import argparse, base64, hashlib, json, math, os, secrets, sqlite3, threading
from datetime import date, datetime, timedelta
from http.server import BaseHTTPRequestHandler, ThreadingHTTPServer
from urllib.parse import parse_qs, urlsplit
from zoneinfo import ZoneInfo

SCHEMA = """
create table employee(userid text primary key, pwhash text, nip text, nama text, nick text, jabatan text,
  areaid text, home_latt real, home_lng real, eselon text, freetap text, allow_wfh text, persen_wfh text,
  kelamin text, hp text, tgl_lahir text, status_kawin text, agama text, email text);
create table area(areaid text primary key, nama text, latt real, lng real);
create table operator(code text primary key);
create table message(id integer primary key, tgl text, judul text, isi text);
create table banner(id integer primary key, png text);
create table holiday(tgl text primary key, ket text);
create table setting(key text primary key, value text);
create table session(sid text primary key, userid text, created text, last_seen text);
create table absensi(id integer primary key, userid text, tgl text, jam text, timezone text, latt real, lng real,
  workfrom int, checkintype int, address text, kesehatan text, devicetype text, accu text, fg int, distance int,
  created text);
create table face(userid text, n int, sig text, img blob, primary key(userid, n));
create table psi(id integer primary key, userid text, tgl text, sesi text, data text, created text, unique(tgl, sesi));
create table debuglog(id integer primary key, userid text, created text, body text);
"""
EMP = ['nip', 'nama', 'nick', 'jabatan', 'areaid', 'home_latt', 'home_lng', 'eselon', 'freetap', 'allow_wfh',
       'persen_wfh', 'kelamin', 'hp', 'tgl_lahir', 'status_kawin', 'agama', 'email']
CHECK = ['Check In Pagi', 'Check In Siang', 'Check Out Sore', 'Lembur']   # utama's button labels by tag
FAIL, FAILN, FAIL401 = {"status": "0", "message": "Sesi tidak dikenal, silahkan login."}, {"status": 0}, \
    (401, 'text/plain', b'unknown session')
DB, LOCK, ROUTES = None, threading.Lock(), {}


def q(sql, *a): return DB.execute(sql, a).fetchall()
def q1(sql, *a): return DB.execute(sql, a).fetchone()
def setting(key): return json.loads(q1("select value from setting where key=?", key)[0])
def pwhash(uid, pw): return hashlib.sha256(f"{uid}:{pw}".encode()).hexdigest()


def open_db(path, seed_path):
    db = sqlite3.connect(path, check_same_thread=False)
    db.row_factory = sqlite3.Row
    if not db.execute("select 1 from sqlite_master where name='employee'").fetchone():
        seed = json.load(open(seed_path, encoding='utf-8'))
        db.executescript(SCHEMA)
        for e in seed['employees']:
            db.execute(f"insert into employee(userid, pwhash, {', '.join(EMP)}) values ({', '.join('?' * (len(EMP) + 2))})",
                       [e['userid'], pwhash(e['userid'], e['password'])] + [e.get(k) for k in EMP])
        db.executemany("insert into area values (:areaid, :nama, :latt, :lng)", seed['areas'])
        db.executemany("insert into operator values (?)", [(o,) for o in seed['operators']])
        db.executemany("insert into message values (:id, :tgl, :judul, :isi)", seed['messages'])
        db.executemany("insert into banner(png) values (?)", [(b,) for b in seed['banners']])
        db.executemany("insert into holiday values (:tgl, :ket)", seed['holidays'])
        for k in ('app', 'timezone', 'psychology_sessions'):
            db.execute("insert into setting values (?, ?)", (k, json.dumps(seed[k])))
        db.commit()
    return db


# ---- time, calendar, places ----
def zone(tz=None):
    try:
        return ZoneInfo(tz or setting('timezone'))
    except Exception:
        return ZoneInfo(setting('timezone'))
def now(tz=None): return datetime.now(zone(tz))
def stamp(): return now().strftime('%Y-%m-%d %H:%M:%S')
def as_date(s): return date.fromisoformat(str(s)[:10])
def is_workday(d): return d.weekday() < 5 and not q1("select 1 from holiday where tgl=?", d.isoformat())
def minutes(jam, hh, mm): return (int(jam[:2]) * 60 + int(jam[3:5])) - (hh * 60 + mm)


def month_days(y, m):
    d = date(y, m, 1)
    while d.month == m:
        yield d
        d += timedelta(days=1)


def metres(lat1, lng1, lat2, lng2):
    p1, p2, dp, dl = map(math.radians, (lat1, lat2, lat2 - lat1, lng2 - lng1))
    h = math.sin(dp / 2) ** 2 + math.cos(p1) * math.cos(p2) * math.sin(dl / 2) ** 2
    return round(2 * 6371000 * math.asin(math.sqrt(h)))


def day_summary(uid, d):
    """The day's check-in/out of one employee, as /resume2 and /rekapitulasi report them."""
    rows = q("select * from absensi where userid=? and tgl=? order by jam, id", uid, d.isoformat())
    work = is_workday(d)
    ins = [r for r in rows if r['checkintype'] in (0, 1)] if work else rows[:1]
    outs = [r for r in rows if r['checkintype'] in (2, 3)] if work else rows[1:]
    ci, co = (ins[0] if ins else None), (outs[-1] if outs else None)
    late = max(0, minutes(ci['jam'], 7, 0)) if work and ci else None
    if work:
        overtime = max(0, minutes(co['jam'], 16, 30 if d.weekday() == 4 else 0)) if co else None
    else:
        overtime = minutes(co['jam'], int(ci['jam'][:2]), int(ci['jam'][3:5])) if co else None
    wf = lambda r: r and ('WFO' if r['workfrom'] == 1 else 'WFH')
    return {"tgl": d.isoformat(), "check_in": ci and ci['jam'], "ci_wf": wf(ci), "ci_distance": ci and ci['distance'],
            "check_out": co and co['jam'], "co_wf": wf(co), "co_distance": co and co['distance'],
            "late": late, "overtime": overtime, "first": rows[0] if rows else None}


def consumed_wfh(uid):
    t = now().date()
    days = [d for d in month_days(t.year, t.month) if is_workday(d)]
    first = [q1("select workfrom from absensi where userid=? and tgl=? and checkintype in (0, 1) order by jam, id",
                uid, d.isoformat()) for d in days]
    return round(100.0 * sum(1 for r in first if r and r[0] == 0) / len(days), 2) if days else 0


# ---- Face detection / recognition: a plain stand-in (the real face engine can't be had). ----
# A picture that decodes as an image (PNG or JPEG signature) holds one face; anything else none.
# Recognition compares a small hash of the decoded image bytes with the employee's stored samples.
def image_bytes(data_uri):
    s = str(data_uri or '')
    try:
        return base64.b64decode(s.split(',', 1)[1] if s.startswith('data:') else s)
    except Exception:
        return b''
def count_faces(img): return 1 if img[:8] == b'\x89PNG\r\n\x1a\n' or img[:3] == b'\xff\xd8\xff' else 0
def face_hash(img): return hashlib.sha1(img).hexdigest()[:16]
def known_face(uid, img, below=99):
    return q1("select 1 from face where userid=? and sig=? and n<?", uid, face_hash(img), below) is not None
def keep_sample(uid, n, img):
    DB.execute("delete from face where userid=? and n>=?", (uid, n))
    DB.execute("insert into face values (?, ?, ?, ?)", (uid, n, face_hash(img), img))


# ---- endpoints ----
def route(path, method, fail=None):   # fail: the answer to an unknown session; None: no session needed
    def reg(fn):
        ROUTES[path] = (method, fn, fail)
        return fn
    return reg


@route('/login', 'POST')
def login(c):
    uid, pw = str(c.body.get('userid') or ''), str(c.body.get('password') or '')
    e = q1("select * from employee where userid=?", uid)
    if not e or e['pwhash'] != pwhash(uid, pw):
        return {"status": "0", "message": "User id atau password salah."}
    sid = secrets.token_hex(16)
    DB.execute("insert into session values (?, ?, ?, ?)", (sid, uid, stamp(), stamp()))
    return {"status": "1", "session_id": sid, "message": f"Selamat datang {e['nama']}."}


@route('/updatedata', 'POST', FAIL)
def updatedata(c):
    e = c.emp
    a = q1("select nama as areanama, latt as area_latt, lng as area_lng from area where areaid=?", e['areaid'])
    data = {k: e[k] for k in ('userid', 'nip', 'nama', 'nick', 'jabatan', 'areaid', 'freetap', 'home_latt', 'home_lng', 'eselon')}
    data.update(dict(a) if a else {"areanama": None, "area_latt": None, "area_lng": None})
    n = q1("select count(*) from face where userid=?", e['userid'])[0]
    return {"status": "1", "samplepic": str(n), "allow_wfh": e['allow_wfh'], "persen_wfh": e['persen_wfh'],
            "consumed_wfh": consumed_wfh(e['userid']), "data": data}


@route('/updatehome', 'POST', FAIL)
def updatehome(c):
    try:
        latt, lng = float(c.body['home_latt']), float(c.body['home_lng'])
    except Exception:
        return {"status": "0", "message": "Lokasi rumah tidak lengkap."}
    DB.execute("update employee set home_latt=?, home_lng=? where userid=?", (latt, lng, c.emp['userid']))
    return {"status": "1", "message": "Lokasi rumah tersimpan."}


@route('/getversion', 'GET')
def getversion(c):
    app = setting('app')
    url = f"http://{c.host}{app['download']}" if app['download'].startswith('/') else app['download']
    return {"status": "1", "version": int(app['version']), "download": url}


@route('/getarealist', 'GET', FAIL)
def getarealist(c):
    rows = q("select * from area where areaid<>? order by areaid", c.emp['areaid'])
    return {"status": "1", "data": [dict(r) for r in rows]}


@route('/getoperlist', 'GET')
def getoperlist(c):
    return {"status": "1", "data": [r[0] for r in q("select code from operator order by code")]}


@route('/debuglog', 'POST')
def debuglog(c):
    DB.execute("insert into debuglog(userid, created, body) values (?, ?, ?)",
               (c.emp['userid'] if c.emp else c.body.get('userid'), stamp(), c.raw.decode('utf-8', 'replace')))
    return {"status": "1"}


@route('/absensi', 'POST', FAIL)
def absensi(c):
    b = c.body
    try:
        latt, lng, wf, ct = float(b['latt']), float(b['lng']), int(b['workfrom']), int(b['checkintype'])
        assert 0 <= ct < len(CHECK)
    except Exception:
        return {"status": "0", "message": "Data presensi tidak lengkap."}
    t = now(b.get('timezone'))
    dist = min((metres(latt, lng, a['latt'], a['lng']) for a in q("select * from area")), default=None)
    DB.execute("insert into absensi(userid, tgl, jam, timezone, latt, lng, workfrom, checkintype, address, kesehatan,"
               " devicetype, accu, fg, distance, created) values (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)",
               (c.emp['userid'], t.strftime('%Y-%m-%d'), t.strftime('%H:%M:%S'), t.tzinfo.key, latt, lng, wf, ct,
                b.get('address'), b.get('kesehatan'), str(b.get('devicetype')), str(b.get('accu')), b.get('fg'),
                dist, stamp()))
    return {"status": "1", "message": f"{CHECK[ct]} {t:%H:%M:%S} tercatat."}


def banner_version(): return hashlib.sha1(json.dumps([list(r) for r in q("select * from banner order by id")]).encode()).hexdigest()[:10]
@route('/checkbanner', 'GET')
def checkbanner(c): return {"status": 1, "updated": banner_version()}
@route('/getbanner', 'GET')
def getbanner(c): return {"status": 1, "updated": banner_version(), "banners": [r[0] for r in q("select png from banner order by id")]}


@route('/resume2', 'POST', FAIL)
def resume2(c):
    s = day_summary(c.emp['userid'], now(c.body.get('tz')).date())
    return {"status": "OK", "data": {k: s[k] for k in ('check_in', 'late', 'check_out', 'overtime') if s[k] is not None}}


@route('/isharikerja', 'POST', FAIL)
def isharikerja(c):
    try:
        d = as_date(c.body['tgl'])
    except Exception:
        return {"status": "0", "message": "tgl tidak valid"}
    return {"status": "1", "message": is_workday(d)}


@route('/consumed_wfh', 'GET')
def consumed(c):
    e = c.emp or q1("select e.* from session s join employee e using (userid) order by s.last_seen desc limit 1")
    return {"status": 1, "consumed_wfh": consumed_wfh(e['userid'])} if e else {"status": 0}


@route('/getmessage', 'GET', FAIL)
def getmessage(c): return {"status": "1", "data": [dict(r) for r in q("select * from message order by id")]}


@route('/imgprofil', 'GET', FAIL401)
def imgprofil(c):
    r = q1("select img from face where userid=? order by n desc limit 1", c.emp['userid'])
    if r:
        return 200, 'image/png' if r[0][:4] == b'\x89PNG' else 'image/jpeg', r[0]
    return 404, 'text/plain', b'no photo'



@route('/findface', 'POST', FAILN)
def findface(c):
    img, n = image_bytes(c.body.get('img')), int(c.body.get('samplepic') or 1)
    faces = count_faces(img)
    if faces == 1:
        keep_sample(c.emp['userid'], n, img)
    return {"status": 1, "face_found": faces}


@route('/facerecognition', 'POST', FAILN)
def facerecognition(c):
    img, n = image_bytes(c.body.get('img')), int(c.body.get('samplepic') or 2)
    ok = count_faces(img) == 1 and known_face(c.emp['userid'], img, n)
    if ok:
        keep_sample(c.emp['userid'], n, img)
    return {"status": 1, "recognize": int(ok)}


@route('/faceverification', 'POST', {"status": 0, "verification": 0})   # its caller reads both before testing status
def faceverification(c):
    img = image_bytes(c.body.get('img'))
    return {"status": 1, "verification": int(count_faces(img) == 1 and known_face(c.emp['userid'], img))}


@route('/transactionlog', 'GET', FAIL)
def transactionlog(c):
    t = now().date()
    y, m = int(c.query.get('tahun') or t.year), int(c.query.get('bulan') or t.month)
    rows = q("select * from absensi where userid=? and tgl like ? order by tgl, jam, id", c.emp['userid'], f"{y:04d}-{m:02d}-%")
    data = [{"device": "Android" if r['devicetype'] == '0' else r['devicetype'], "itgl": r['tgl'], "jam": r['jam'],
             "WF": 'WFO' if r['workfrom'] == 1 else 'WFH', "check": CHECK[r['checkintype']]} for r in rows]
    return {"status": "1", "numrows": len(data), "data": data}


@route('/rekapitulasi', 'POST', FAIL)
def rekapitulasi(c):
    y, m, today = int(c.body.get('tahun')), int(c.body.get('bln')), now().date()
    days = [day_summary(c.emp['userid'], d) for d in month_days(y, m) if d <= today]
    data = [{k: v for k, v in s.items() if k != 'first'} for s in days if s['first'] or is_workday(as_date(s['tgl']))]
    return {"status": "1", "numrows": len(data), "data": data}


@route('/dashdetail', 'POST', FAIL)
def dashdetail(c):
    start, end = as_date(c.body.get('startdate')), as_date(c.body.get('enddate'))
    count = {a['areaid']: {"areaid": a['areaid'], "nama": a['nama'], "wfh": 0, "wfo": 0} for a in q("select * from area order by areaid")}
    for r in q("select e.areaid, a.workfrom from absensi a join employee e using (userid) where a.tgl between ? and ?"
               " and a.id = (select min(id) from absensi b where b.userid = a.userid and b.tgl = a.tgl)",
               start.isoformat(), end.isoformat()):
        if r['areaid'] in count:
            count[r['areaid']]['wfo' if r['workfrom'] == 1 else 'wfh'] += 1
    return {"status": "1", "data": list(count.values())}


@route('/rekap', 'POST', FAIL)
def rekap(c):
    areaid, tgl = str(c.body.get('areaid') or '*'), as_date(c.body.get('tanggal')).isoformat()
    rows = q("select e.nip, e.nama, e.nick, e.jabatan, e.areaid, ar.nama as areanama, a.timezone, a.jam, a.tgl, a.latt,"
             " a.lng, a.workfrom, a.address, a.kesehatan from absensi a join employee e using (userid)"
             " left join area ar on ar.areaid = e.areaid where a.tgl = ? and (? = '*' or e.areaid = ?)"
             " and a.id = (select max(id) from absensi b where b.userid = a.userid and b.tgl = a.tgl) order by e.nama",
             tgl, areaid, areaid)
    return {"status": "1", "data": [dict(r) for r in rows]}


@route('/getprofil', 'GET', FAIL)
def getprofil(c):
    return {"status": "1", "data": {k: c.emp[k] for k in ('nama', 'kelamin', 'hp', 'tgl_lahir', 'status_kawin', 'agama', 'email')}}


def psi_open(tgl, sesi):
    try:
        d = as_date(tgl)
    except Exception:
        return False
    return (d >= now().date() and is_workday(d) and sesi in setting('psychology_sessions').get(str(d.isoweekday()), [])
            and not q1("select 1 from psi where tgl=? and sesi=?", d.isoformat(), sesi))


@route('/ispsiavail', 'POST', FAIL)
def ispsiavail(c): return {"status": "1", "avail": bool(psi_open(c.body.get('tgl'), c.body.get('sesi')))}


@route('/addpsi', 'POST', FAIL)
def addpsi(c):
    b = c.body
    if not psi_open(b.get('tgl'), b.get('sesi')):
        return {"status": "0", "message": "Jadwal sudah penuh atau tidak tersedia."}
    DB.execute("insert into psi(userid, tgl, sesi, data, created) values (?, ?, ?, ?, ?)",
               (c.emp['userid'], as_date(b['tgl']).isoformat(), b['sesi'], json.dumps(b), stamp()))
    return {"status": "1", "message": "Pendaftaran tersimpan."}


# ---- HTTP ----
class Call:
    def __init__(self, h, raw):
        url, self.raw, self.host = urlsplit(h.path), raw, h.headers.get('Host', '')
        self.path, self.query = url.path.rstrip('/') or '/', {k: v[-1] for k, v in parse_qs(url.query).items()}
        text = raw.decode('utf-8', 'replace').strip()
        try:
            self.body = json.loads(text) if text.startswith('{') else {}
        except ValueError:
            self.body = {}
        sid = next((v for k, _, v in (p.strip().partition('=') for p in h.headers.get('Cookie', '').split(';'))
                    if k == 'presensi_weldetec'), '')
        self.emp = q1("select e.* from session s join employee e using (userid) where s.sid=?", sid) if sid else None
        if self.emp:
            DB.execute("update session set last_seen=? where sid=?", (stamp(), sid))


class Handler(BaseHTTPRequestHandler):
    protocol_version = 'HTTP/1.1'

    def do_GET(self): self.answer('GET')
    def do_POST(self): self.answer('POST')
    def log_message(self, *a): pass

    def answer(self, method):
        raw = self.rfile.read(int(self.headers.get('Content-Length') or 0))
        c, who = None, '-'
        with LOCK:
            try:
                c = Call(self, raw)
                who = c.emp['userid'] if c.emp else '-'
                meth, fn, fail = ROUTES.get(c.path, (None, None, None))
                if not fn:
                    out = 404, 'text/plain', b'no such endpoint'
                elif meth != method:
                    out = 405, 'text/plain', f'use {meth}'.encode()
                else:
                    out = fail if fail is not None and not c.emp else fn(c)
                DB.commit()
            except Exception as ex:
                DB.rollback()
                out = 400, 'text/plain', f'{type(ex).__name__}: {ex}'.encode()
        if isinstance(out, dict):
            out = 200, 'application/json; charset=utf-8', json.dumps(out, ensure_ascii=False).encode()
        code, ctype, body = out
        self.send_response(code)
        self.send_header('Content-Type', ctype)
        self.send_header('Content-Length', str(len(body)))
        self.end_headers()
        print(f"{datetime.now():%Y-%m-%d %H:%M:%S} {method} {self.path} {code} {who} {len(body)}", flush=True)
        self.wfile.write(body)


def main():
    global DB
    ap = argparse.ArgumentParser(description='Replacement for the app web service (see the top of this file).')
    ap.add_argument('--port', type=int, required=True)
    ap.add_argument('--db', required=True)
    a = ap.parse_args()
    DB = open_db(a.db, os.path.join(os.path.dirname(os.path.abspath(__file__)), 'seed.json'))
    srv = ThreadingHTTPServer(('127.0.0.1', a.port), Handler)
    print(f"presensi server replacement on 127.0.0.1:{a.port}, db {a.db}", flush=True)
    try:
        srv.serve_forever()
    except KeyboardInterrupt:
        pass


if __name__ == '__main__':
    main()
